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
        // The library builds the "Filled.ContentCut" vector once and caches it.
        androidx.compose.ui.graphics.vector.ImageVector icon = androidx.compose.material.icons.filled.ContentCutKt.getContentCut(androidx.compose.material.icons.Icons.Filled.INSTANCE);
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

    public HairstyleItem(String name, int index, androidx.compose.ui.graphics.vector.ImageVector icon) {
        super(name, index, icon);
    }
}
