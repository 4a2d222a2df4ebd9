package com.alvelor.top;

import kotlin.collections.EmptyList;

/**
 * Holds the single PROFILE entry, fixed during static initialization.
 */
public final class ProfileItem extends NavItem {
    public static final ProfileItem PROFILE;

    static {
        int profile = R.string.profile;
        // If the shared cache field is already set, that icon is used and no path is built.
        // The library builds the "Filled.Person" vector once and caches it.
        androidx.compose.ui.graphics.vector.ImageVector icon = androidx.compose.material.icons.filled.PersonKt.getPerson(androidx.compose.material.icons.Icons.Filled.INSTANCE);
        PROFILE = new ProfileItem("profile", profile, icon);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // Any two ProfileItem objects are equal, regardless of their fields.
            return other instanceof ProfileItem;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The constant hash stays consistent with the class-only equals.
        return -141229228;
    }

    @Override
    public String toString() {
        return "Profile";
    }

    public ProfileItem(String name, int index, androidx.compose.ui.graphics.vector.ImageVector icon) {
        super(name, index, icon);
    }
}
