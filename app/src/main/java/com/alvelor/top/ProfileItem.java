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
        androidx.compose.ui.graphics.vector.f_2 icon = f1.c_2.e;
        // Build the "Filled.Person" vector once and cache it
        if (icon == null) {
            androidx.compose.ui.graphics.vector.e_2 builder = new androidx.compose.ui.graphics.vector.e_2("Filled.Person",
                    24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
            EmptyList emptyPath = androidx.compose.ui.graphics.vector.G_2.a;
            androidx.compose.ui.graphics.Z_2 fill = new androidx.compose.ui.graphics.Z_2(androidx.compose.ui.graphics.w_2.b);
            androidx.compose.animation.core.f0_2 path = new androidx.compose.animation.core.f0_2(3);
            path.j(12.0F, 12.0F);
            path.e(2.21F, 0.0F, 4.0F, -1.79F, 4.0F, -4.0F);
            path.l(-1.79F, -4.0F, -4.0F, -4.0F);
            path.l(-4.0F, 1.79F, -4.0F, 4.0F);
            path.l(1.79F, 4.0F, 4.0F, 4.0F);
            path.c();
            path.j(12.0F, 14.0F);
            path.e(-2.67F, 0.0F, -8.0F, 1.34F, -8.0F, 4.0F);
            path.o(2.0F);
            path.g(16.0F);
            path.o(-2.0F);
            path.e(0.0F, -2.66F, -5.33F, -4.0F, -8.0F, -4.0F);
            path.c();
            androidx.compose.ui.graphics.vector.e_2.a(builder, path.e, fill);
            icon = builder.b();
            // Save the built icon so later readers share it.
            f1.c_2.e = icon;
        }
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

    public ProfileItem(String name, int index, androidx.compose.ui.graphics.vector.f_2 icon) {
        super(name, index, icon);
    }
}
