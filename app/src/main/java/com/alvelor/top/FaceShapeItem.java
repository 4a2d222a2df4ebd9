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
        androidx.compose.ui.graphics.vector.f_2 icon = f1.b_2.d_2;
        // Build the "Filled.Face" vector once and cache it
        if (icon == null) {
            androidx.compose.ui.graphics.vector.e_2 builder = new androidx.compose.ui.graphics.vector.e_2("Filled.Face",
                    24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
            EmptyList emptyPath = androidx.compose.ui.graphics.vector.G_2.a;
            androidx.compose.ui.graphics.Z_2 fill = new androidx.compose.ui.graphics.Z_2(androidx.compose.ui.graphics.w_2.b);
            androidx.compose.animation.core.f0_2 path = new androidx.compose.animation.core.f0_2(3);
            path.j(9.0F, 11.75F);
            path.e(-0.69F, 0.0F, -1.25F, 0.56F, -1.25F, 1.25F);
            path.l(0.56F, 1.25F, 1.25F, 1.25F);
            path.l(1.25F, -0.56F, 1.25F, -1.25F);
            path.l(-0.56F, -1.25F, -1.25F, -1.25F);
            path.c();
            path.j(15.0F, 11.75F);
            path.e(-0.69F, 0.0F, -1.25F, 0.56F, -1.25F, 1.25F);
            path.l(0.56F, 1.25F, 1.25F, 1.25F);
            path.l(1.25F, -0.56F, 1.25F, -1.25F);
            path.l(-0.56F, -1.25F, -1.25F, -1.25F);
            path.c();
            path.j(12.0F, 2.0F);
            path.d(6.48F, 2.0F, 2.0F, 6.48F, 2.0F, 12.0F);
            path.l(4.48F, 10.0F, 10.0F, 10.0F);
            path.l(10.0F, -4.48F, 10.0F, -10.0F);
            path.k(17.52F, 2.0F, 12.0F, 2.0F);
            path.c();
            path.j(12.0F, 20.0F);
            path.e(-4.41F, 0.0F, -8.0F, -3.59F, -8.0F, -8.0F);
            path.e(0.0F, -0.29F, 0.02F, -0.58F, 0.05F, -0.86F);
            path.e(2.36F, -1.05F, 4.23F, -2.98F, 5.21F, -5.37F);
            path.d(11.07F, 8.33F, 14.05F, 10.0F, 17.42F, 10.0F);
            path.e(0.78F, 0.0F, 1.53F, -0.09F, 2.25F, -0.26F);
            path.e(0.21F, 0.71F, 0.33F, 1.47F, 0.33F, 2.26F);
            path.e(0.0F, 4.41F, -3.59F, 8.0F, -8.0F, 8.0F);
            path.c();
            androidx.compose.ui.graphics.vector.e_2.a(builder, path.e, fill);
            icon = builder.b();
            // Store the new vector back in the cache field so later readers get this same
            // instance.
            f1.b_2.d_2 = icon;
        }
        // This must stay after the cache block, because the constructor takes whichever icon that
        // block settled on.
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

    public FaceShapeItem(String name, int index, androidx.compose.ui.graphics.vector.f_2 icon) {
        super(name, index, icon);
    }
}
