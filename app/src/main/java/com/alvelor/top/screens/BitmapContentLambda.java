package com.alvelor.top.screens;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;

/**
 * first, second and third hold different types per kind. invoke casts them back according to the
 * constructor that set kind.
 */
public final class BitmapContentLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int kind;
    public final Object first;
    public final kotlin.jvm.functions.Function1 callback;
    public final Object second;
    public final Object third;

    /**
     * Kind 0 holds a bitmap, a point list and display metrics for DynamicDrawingView.
     */
    public BitmapContentLambda(Bitmap bitmap, List pointList, DisplayMetrics displayMetrics, 
            kotlin.jvm.functions.Function1 callback, int flags) {
        this.kind = 0;
        this.first = bitmap;
        this.second = pointList;
        this.third = displayMetrics;
        this.callback = callback;
    }

    /**
     * Kind 1 holds three actions and the selection callback for LoginDialog.
     */
    public BitmapContentLambda(kotlin.jvm.functions.Function0 shapeClickAction, kotlin.jvm.functions.Function1 onShapeSelected,
            kotlin.jvm.functions.Function0 bitmap, kotlin.jvm.functions.Function0 bitmap2, int flags) {
        this.kind = 1;
        this.first = shapeClickAction;
        this.callback = onShapeSelected;
        this.second = bitmap;
        this.third = bitmap2;
    }

    @Override
    public final Object invoke(Object modifier, Object composer) {
        switch (kind) {
            case 0:
                Composer composer2 = (Composer) modifier;
                ((Integer) composer).getClass();
                int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                FaceScreensKt.DynamicDrawingView((Bitmap) first, (List) second, (DisplayMetrics) third, callback, composer2, i);
                break;
                
            default:
                Composer composer3 = (Composer) modifier;
                ((Integer) composer).getClass();
                int i2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                FaceScreensKt.LoginDialog((kotlin.jvm.functions.Function0) first, callback, (kotlin.jvm.functions.Function0) second, (kotlin.jvm.functions.Function0) third, composer3, i2);
                break;
        }
        return Unit.INSTANCE;
    }
}
