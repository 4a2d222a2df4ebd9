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
        // The library builds the "Filled.Palette" vector once and caches it.
        androidx.compose.ui.graphics.vector.ImageVector icon = androidx.compose.material.icons.filled.PaletteKt.getPalette(androidx.compose.material.icons.Icons.Filled.INSTANCE);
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

    public HairColorItem(String name, int index, androidx.compose.ui.graphics.vector.ImageVector icon) {
        super(name, index, icon);
    }
}
