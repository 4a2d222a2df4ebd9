package com.alvelor.top;

/**
 * Numeric resource id, held in a static field that is not final.
 */
public abstract class ServerStringResources {

    public static int server = 2131689472;

}
