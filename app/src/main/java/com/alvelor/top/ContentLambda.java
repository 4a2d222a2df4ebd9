package com.alvelor.top;

import android.graphics.Bitmap;

import com.alvelor.top.screens.FaceDataResponse;
import com.alvelor.top.screens.FaceScreensKt;

/**
 * kind selects the screen: 0 renders HairColorGrid, and any other value renders FaceResultScreen.
 */
public final class ContentLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Object owner;
    public final Object data;
    public final Object extra;

    /**
     * flags is not stored. owner, data and extra are cast according to kind when invoke runs, so a
     * mismatch throws ClassCastException there.
     */
    public ContentLambda(Object owner, Object data, Object extra, int flags, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // The arg2 getClass call throws NullPointerException when arg2 is null. Its value is not
        // forwarded: each branch passes its own constant through updateChangedFlags.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
        ((Integer) arg2).getClass();
        switch (kind) {
            case 0:
                {
                    int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(385);
                    // For kind 0, owner must be SharedData, data must be a Function1 and extra must
                    // be an androidx.compose.ui.Modifier.
                    PermissionHelperKt.HairColorGrid((SharedData) this.owner, (kotlin.jvm.functions.Function1) this.data,
                            (androidx.compose.ui.Modifier) this.extra, composer, changed);
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                    FaceDataResponse faceData = (FaceDataResponse) this.data;
                    Bitmap croppedFaceBitmap = (Bitmap) this.extra;
                    // For other kinds, owner must be a NavHostController, data a
                    // FaceDataResponse and extra a Bitmap.
                    FaceScreensKt.FaceResultScreen((androidx.navigation.NavHostController) this.owner, faceData, croppedFaceBitmap,
                            composer, changed);
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
