/*
 * Static integer resource identifiers for text, kept as plain fields that other code reads by
 * name.
 */
package com.alvelor.top;

public abstract class AppStringResources {
    public static int app_name = 2131755036;
    public static int faceshape = 2131755065;
    public static int haircolor = 2131755066;
    public static int hairstyle = 2131755067;
    public static int profile = 2131755237;
}
