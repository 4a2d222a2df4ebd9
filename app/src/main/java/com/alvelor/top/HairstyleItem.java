package com.alvelor.top;

import kotlin.collections.EmptyList;

/**
 * Holds the single HAIRSTYLE entry; its name, resource id and icon are fixed during static
 * initialization.
 */
public final class HairstyleItem extends NavItem {
    public static final HairstyleItem HAIRSTYLE;

    static {
        int hairstyle = R.string.hairstyle;
        // An icon already in the shared cache field is reused as is; the build below runs only
        // when that field is null.
        androidx.compose.ui.graphics.vector.f_2 icon = f1.h.c;
        // Build the "Filled.ContentCut" vector once and cache it
        if (icon == null) {
            androidx.compose.ui.graphics.vector.e_2 builder = new androidx.compose.ui.graphics.vector.e_2("Filled.ContentCut",
                    24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
            EmptyList emptyPath = androidx.compose.ui.graphics.vector.G_2.a;
            androidx.compose.ui.graphics.Z_2 fill = new androidx.compose.ui.graphics.Z_2(androidx.compose.ui.graphics.w_2.b);
            androidx.compose.animation.core.f0_2 path = new androidx.compose.animation.core.f0_2(3);
            path.j(9.64F, 7.64F);
            path.e(0.23F, -0.5F, 0.36F, -1.05F, 0.36F, -1.64F);
            path.e(0.0F, -2.21F, -1.79F, -4.0F, -4.0F, -4.0F);
            path.k(2.0F, 3.79F, 2.0F, 6.0F);
            path.l(1.79F, 4.0F, 4.0F, 4.0F);
            path.e(0.59F, 0.0F, 1.14F, -0.13F, 1.64F, -0.36F);
            path.h(10.0F, 12.0F);
            path.i(-2.36F, 2.36F);
            path.d(7.14F, 14.13F, 6.59F, 14.0F, 6.0F, 14.0F);
            path.e(-2.21F, 0.0F, -4.0F, 1.79F, -4.0F, 4.0F);
            path.l(1.79F, 4.0F, 4.0F, 4.0F);
            path.l(4.0F, -1.79F, 4.0F, -4.0F);
            path.e(0.0F, -0.59F, -0.13F, -1.14F, -0.36F, -1.64F);
            path.h(12.0F, 14.0F);
            path.i(7.0F, 7.0F);
            path.g(3.0F);
            path.o(-1.0F);
            path.h(9.64F, 7.64F);
            path.c();
            path.j(6.0F, 8.0F);
            path.e(-1.1F, 0.0F, -2.0F, -0.89F, -2.0F, -2.0F);
            path.l(0.9F, -2.0F, 2.0F, -2.0F);
            path.l(2.0F, 0.89F, 2.0F, 2.0F);
            path.l(-0.9F, 2.0F, -2.0F, 2.0F);
            path.c();
            path.j(6.0F, 20.0F);
            path.e(-1.1F, 0.0F, -2.0F, -0.89F, -2.0F, -2.0F);
            path.l(0.9F, -2.0F, 2.0F, -2.0F);
            path.l(2.0F, 0.89F, 2.0F, 2.0F);
            path.l(-0.9F, 2.0F, -2.0F, 2.0F);
            path.c();
            path.j(12.0F, 12.5F);
            path.e(-0.28F, 0.0F, -0.5F, -0.22F, -0.5F, -0.5F);
            path.l(0.22F, -0.5F, 0.5F, -0.5F);
            path.l(0.5F, 0.22F, 0.5F, 0.5F);
            path.l(-0.22F, 0.5F, -0.5F, 0.5F);
            path.c();
            path.j(19.0F, 3.0F);
            path.i(-6.0F, 6.0F);
            path.i(2.0F, 2.0F);
            path.i(7.0F, -7.0F);
            path.h(22.0F, 3.0F);
            path.c();
            androidx.compose.ui.graphics.vector.e_2.a(builder, path.e, fill);
            icon = builder.b();
            // Cache the result so any later reader of this field sees this instance rather than a
            // rebuilt one.
            f1.h.c = icon;
        }
        // Placed after the cache block because the constructor needs the final icon value.
        HAIRSTYLE = new HairstyleItem("hairstyle", hairstyle, icon);
    }

    @Override
    public boolean equals(Object other) {
        // Equality is decided by class alone: two HairstyleItem objects with different fields
        // still compare equal.
        if (this != other) {
            return other instanceof HairstyleItem;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A fixed hash keeps hashCode consistent with the class-only equals.
        return -1242581510;
    }

    @Override
    public String toString() {
        // A fixed label, capitalised differently from the "hairstyle" name field.
        return "Hairstyle";
    }

    public HairstyleItem(String name, int index, androidx.compose.ui.graphics.vector.f_2 icon) {
        super(name, index, icon);
    }
}
