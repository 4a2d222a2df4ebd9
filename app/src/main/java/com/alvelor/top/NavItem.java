/*
 * Base for navigation entries, each holding a name string, a string resource id for its title, and
 * an icon.
 */
package com.alvelor.top;

public abstract class NavItem {
    public final String name;
    public final int titleRes;
    public final androidx.compose.ui.graphics.vector.ImageVector icon;

    public NavItem(String name, int titleRes, androidx.compose.ui.graphics.vector.ImageVector icon) {
        this.name = name;
        this.titleRes = titleRes;
        this.icon = icon;
    }
}
