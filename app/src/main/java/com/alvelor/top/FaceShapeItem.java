package com.alvelor.top;

import kotlin.collections.EmptyList;

/**
 * The one shared instance is FACE_SHAPE. Its fields are fixed during class initialization, and
 * equality depends on the class, not on field values.
 */
public final class FaceShapeItem extends NavItem {
    public static final FaceShapeItem FACE_SHAPE;

    static {
        int faceshape = R.string.faceshape;
        // A static cache field is read first; if an earlier initializer already stored an icon
        // there, that instance is reused and nothing is built.
        // The library builds the "Filled.Face" vector once and caches it.
        androidx.compose.ui.graphics.vector.ImageVector icon = androidx.compose.material.icons.filled.FaceKt.getFace(androidx.compose.material.icons.Icons.Filled.INSTANCE);
        FACE_SHAPE = new FaceShapeItem("faceshape", faceshape, icon);
    }

    @Override
    public boolean equals(Object other) {
        // Any two FaceShapeItem objects are equal, whatever name, index or icon they hold.
        if (this != other) {
            return other instanceof FaceShapeItem;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is constant, so equal objects always hash alike, as the equals contract
        // requires.
        return 940160559;
    }

    @Override
    public String toString() {
        // This fixed text differs from the lowercase name passed to the constructor.
        return "FaceShape";
    }

    public FaceShapeItem(String name, int index, androidx.compose.ui.graphics.vector.ImageVector icon) {
        super(name, index, icon);
    }
}
