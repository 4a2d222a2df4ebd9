/*
 * Rebuilds one of three face screens as a Compose content lambda. The constructors store a
 * screen's arguments in shared fields, and invoke uses mode to cast them back and call
 * FaceRatioResults, FaceScanView or ImagePreview. The payload and extra fields change meaning by
 * mode. Each call gets the composer passed to invoke and a fixed changed-flag constant run through
 * updateChangedFlags; the stored flags arguments are never read.
 */
package com.alvelor.top.screens;

import android.graphics.Bitmap;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * One class serves three screens; mode picks which one invoke calls, and the field casts in invoke
 * hold only if the matching constructor was used.
 */
public final class ScreenContentLambda implements Function2 {
    /**
     * Holds a FaceDataResponse in mode 0 and a Function0 in every other mode.
     */
    public final Object payload;
    public final Bitmap bitmap;
    public final boolean showBorder;
    /**
     * A Function1 consumer in mode 0, a Modifier in mode 1, and a second Function0 in any other
     * mode.
     */
    public final Object extra;
    public final int mode;

    // Mode 0: FaceRatioResults
    public ScreenContentLambda(FaceDataResponse payload, Bitmap bitmap, boolean showBorder, Function1 consumer, int flags) {
        this.payload = payload;
        this.bitmap = bitmap;
        this.showBorder = showBorder;
        this.extra = consumer;
        // Always 0, so this constructor always leads to FaceRatioResults; its flags argument is
        // dropped.
        this.mode = 0;
    }

    // Mode 1: FaceScanView, any other mode: ImagePreview
    public ScreenContentLambda(Bitmap bitmap, boolean showBorder, Function0 payload, Object extra, int flags, int mode) {
        // Mode is stored as given. Passing 0 here would send a Function0 to the FaceDataResponse
        // cast in invoke and throw ClassCastException.
        this.mode = mode;
        this.bitmap = bitmap;
        this.showBorder = showBorder;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object composerArg, Object integer) {
        Composer composer;
        // In every branch the second argument is only null-checked, throwing NullPointerException
        // if null; its value never reaches the screen calls.
        switch (this.mode) {
            case 0: {
                composer = (Composer) composerArg;
                ((Integer) integer).getClass();
                // The low bit of each constant is set: 3073 is 3072 + 1 and 385 is 384 + 1.
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(3073);
                boolean showBorder = this.showBorder;
                Function1 consumer = (Function1) this.extra;
                FaceScreensKt.FaceRatioResults((FaceDataResponse) this.payload, this.bitmap, showBorder, consumer, composer, changedFlags);
                break;
            }
            case 1: {
                composer = (Composer) composerArg;
                ((Integer) integer).getClass();
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(385);
                Bitmap bitmap = this.bitmap;
                Function0 payload = (Function0) this.payload;
                androidx.compose.ui.Modifier extra = (androidx.compose.ui.Modifier) this.extra;
                FaceScreensKt.FaceScanView(bitmap, this.showBorder, payload, extra, composer, changedFlags);
                break;
            }
            default: {
                composer = (Composer) composerArg;
                ((Integer) integer).getClass();
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(3073);
                Function0 onChangeImage = (Function0) this.payload;
                Function0 onCheckAdjust = (Function0) this.extra;
                FaceScreensKt.ImagePreview(this.bitmap, this.showBorder, onChangeImage, onCheckAdjust, composer, changedFlags);
                break;
            }
        }
        // Every branch ends here, so the lambda always returns Unit.
        return Unit.INSTANCE;
    }
}
