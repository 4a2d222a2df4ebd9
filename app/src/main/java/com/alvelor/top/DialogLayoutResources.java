/*
 * Static integer layout resource identifier, kept as a plain field.
 */
package com.alvelor.top;

public abstract class DialogLayoutResources {

    public static int dialog_privacy = 2131427372;

}
