/*
 * Adapts two composables, DynamicDrawingView and LoginDialog, to the Kotlin Function2 shape that
 * Compose invokes with a composer and a changed value. A constructor fills the three generic slots
 * plus the typed callback. invoke then casts the slots back to the types that constructor stored,
 * makes a single composable call and returns Unit.
 */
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
    /**
     * Only the constructors set kind, to 0 or 1, and invoke treats every value other than 0 as the
     * LoginDialog case.
     */
    public final int kind;
    public final Object first;
    /**
     * Kept in its own Function1-typed field, so it is the one value invoke passes on without a
     * cast in both branches.
     */
    public final kotlin.jvm.functions.Function1 callback;
    public final Object second;
    public final Object third;

    /**
     * Kind 0 holds a bitmap, a line list and display metrics for DynamicDrawingView.
     */
    public BitmapContentLambda(Bitmap bitmap, List lines, DisplayMetrics displayMetrics, 
            kotlin.jvm.functions.Function1 callback, int flags) {
        this.kind = 0;
        this.first = bitmap;
        this.second = lines;
        this.third = displayMetrics;
        this.callback = callback;
    }

    /**
     * Kind 1 holds three actions and the login callback for LoginDialog.
     */
    public BitmapContentLambda(kotlin.jvm.functions.Function0 onDismiss, kotlin.jvm.functions.Function1 onLoginSuccess,
            kotlin.jvm.functions.Function0 onNavigateToAgreement, kotlin.jvm.functions.Function0 onNavigateToPrivacy, int flags) {
        this.kind = 1;
        this.first = onDismiss;
        this.callback = onLoginSuccess;
        this.second = onNavigateToAgreement;
        this.third = onNavigateToPrivacy;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        switch (kind) {
            case 0:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changed).getClass();
                // The flags come from the constant 1 through updateChangedFlags. The changed
                // argument is only cast to Integer, which throws for null or for a value that is
                // not an Integer.
                int drawingFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                FaceScreensKt.DynamicDrawingView((Bitmap) first, (List) second, (DisplayMetrics) third, callback, composer2, drawingFlags);
                break;
                
            default:
                Composer composer3 = (Composer) composerArg;
                ((Integer) changed).getClass();
                int dialogFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                FaceScreensKt.LoginDialog((kotlin.jvm.functions.Function0) first, callback, (kotlin.jvm.functions.Function0) second, (kotlin.jvm.functions.Function0) third, composer3, dialogFlags);
                break;
        }
        return Unit.INSTANCE;
    }
}
