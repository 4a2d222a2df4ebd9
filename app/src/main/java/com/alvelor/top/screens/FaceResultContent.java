/*
 * Wraps one call to FaceScreensKt.HairColorGrid as a Compose content function. The constructor
 * captures the grid's inputs, and each invoke casts its first argument to Composer and renders the
 * grid with those captured values.
 */
package com.alvelor.top.screens;

import android.graphics.Bitmap;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable content that renders FaceScreensKt.HairColorGrid from the captured items, remaining
 * count, bitmap and size, passing onSelect through unchanged.
 */
public final class FaceResultContent implements Function2<Object, Object, Object> {
    public final List items;
    public final int remainingCount;
    public final Bitmap bitmap;
    public final float size;
    public final Function1 onSelect;

    public FaceResultContent(List items, int remainingCount, Bitmap bitmap, float size, Function1 onSelect, int flags) {
        this.items = items;
        this.remainingCount = remainingCount;
        this.bitmap = bitmap;
        this.size = size;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The first argument must be a Composer, or the cast throws ClassCastException. The
        // changed flags always come from updateChangedFlags(1), whatever the second argument
        // holds.
        FaceScreensKt.HairColorGrid(this.items, this.remainingCount, this.bitmap, this.size, this.onSelect, (androidx.compose.runtime.Composer) composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
        return kotlin.Unit.INSTANCE;
    }
}
