/*
 * Static integer resource identifiers, kept as plain non-final fields for lookup elsewhere.
 */
package com.alvelor.top;

public abstract class AppIconResources {

    public static int ic_launcher_background = 2131165329;
    public static int ic_launcher_foreground = 2131165330;
    public static int icon_small = 2131165339;

}
