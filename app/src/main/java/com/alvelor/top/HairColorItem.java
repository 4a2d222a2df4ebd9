package com.alvelor.top;

import kotlin.collections.EmptyList;

/**
 * Holds the single HAIR_COLOR entry, created once when the class initializes.
 */
public final class HairColorItem extends NavItem {
    public static final HairColorItem HAIR_COLOR;

    static {
        int haircolor = R.string.haircolor;
        // Check the shared static cache first; an icon already present there is reused and the
        // path below is never built.
        androidx.compose.ui.graphics.vector.f_2 icon = f1.b_2.e;
        // Build the "Filled.Palette" vector once and cache it
        if (icon == null) {
            androidx.compose.ui.graphics.vector.e_2 builder = new androidx.compose.ui.graphics.vector.e_2("Filled.Palette",
                    24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
            EmptyList emptyPath = androidx.compose.ui.graphics.vector.G_2.a;
            androidx.compose.ui.graphics.Z_2 fill = new androidx.compose.ui.graphics.Z_2(androidx.compose.ui.graphics.w_2.b);
            androidx.compose.animation.core.f0_2 path = new androidx.compose.animation.core.f0_2(3);
            path.j(12.0F, 2.0F);
            path.d(6.49F, 2.0F, 2.0F, 6.49F, 2.0F, 12.0F);
            path.l(4.49F, 10.0F, 10.0F, 10.0F);
            path.e(1.38F, 0.0F, 2.5F, -1.12F, 2.5F, -2.5F);
            path.e(0.0F, -0.61F, -0.23F, -1.2F, -0.64F, -1.67F);
            path.e(-0.08F, -0.1F, -0.13F, -0.21F, -0.13F, -0.33F);
            path.e(0.0F, -0.28F, 0.22F, -0.5F, 0.5F, -0.5F);
            path.f(16.0F);
            path.e(3.31F, 0.0F, 6.0F, -2.69F, 6.0F, -6.0F);
            path.d(22.0F, 6.04F, 17.51F, 2.0F, 12.0F, 2.0F);
            path.c();
            path.j(17.5F, 13.0F);
            path.e(-0.83F, 0.0F, -1.5F, -0.67F, -1.5F, -1.5F);
            path.e(0.0F, -0.83F, 0.67F, -1.5F, 1.5F, -1.5F);
            path.l(1.5F, 0.67F, 1.5F, 1.5F);
            path.d(19.0F, 12.33F, 18.33F, 13.0F, 17.5F, 13.0F);
            path.c();
            path.j(14.5F, 9.0F);
            path.d(13.67F, 9.0F, 13.0F, 8.33F, 13.0F, 7.5F);
            path.d(13.0F, 6.67F, 13.67F, 6.0F, 14.5F, 6.0F);
            path.k(16.0F, 6.67F, 16.0F, 7.5F);
            path.d(16.0F, 8.33F, 15.33F, 9.0F, 14.5F, 9.0F);
            path.c();
            path.j(5.0F, 11.5F);
            path.d(5.0F, 10.67F, 5.67F, 10.0F, 6.5F, 10.0F);
            path.k(8.0F, 10.67F, 8.0F, 11.5F);
            path.d(8.0F, 12.33F, 7.33F, 13.0F, 6.5F, 13.0F);
            path.k(5.0F, 12.33F, 5.0F, 11.5F);
            path.c();
            path.j(11.0F, 7.5F);
            path.d(11.0F, 8.33F, 10.33F, 9.0F, 9.5F, 9.0F);
            path.k(8.0F, 8.33F, 8.0F, 7.5F);
            path.d(8.0F, 6.67F, 8.67F, 6.0F, 9.5F, 6.0F);
            path.k(11.0F, 6.67F, 11.0F, 7.5F);
            path.c();
            androidx.compose.ui.graphics.vector.e_2.a(builder, path.e, fill);
            icon = builder.b();
            // Write the built icon back so later reads of the cache return this object instead of
            // building again.
            f1.b_2.e = icon;
        }
        // Must come after the cache block so the constructor gets a non-rebuilt, settled icon.
        HAIR_COLOR = new HairColorItem("haircolor", haircolor, icon);
    }

    @Override
    public boolean equals(Object other) {
        // All HairColorItem instances compare equal regardless of their fields, so equality means
        // "same kind of item".
        if (this != other) {
            return other instanceof HairColorItem;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A constant that matches the class-based equals: equal objects always return the same
        // hash.
        return -1287071860;
    }

    @Override
    public String toString() {
        // Returns a fixed label, not the "haircolor" name field.
        return "HairColor";
    }

    public HairColorItem(String name, int index, androidx.compose.ui.graphics.vector.f_2 icon) {
        super(name, index, icon);
    }
}
