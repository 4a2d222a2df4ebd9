/*
 * Stores one set of FaceOverlayImage arguments and replays them each time Compose invokes this
 * Function2 with a composer, returning Unit.
 */
package com.alvelor.top.screens;

import android.graphics.Bitmap;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;

/**
 * Holds the arguments for one FaceOverlayImage call and passes them on unchanged.
 */
public final class BitmapOverlayContent implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Bitmap bitmap;
    public final List items;
    /**
     * Forwarded as a raw long, and nothing here unpacks or checks it.
     */
    public final long size;
    public final androidx.compose.ui.Modifier modifier;

    public BitmapOverlayContent(Bitmap bitmap, List pointList, long size, androidx.compose.ui.Modifier modifier, 
            int flags) {
        this.bitmap = bitmap;
        this.items = pointList;
        this.size = size;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        ((Integer) changed).getClass();
        // The flags passed on come from the fixed constant, not from changed, which only has to be
        // a non-null Integer.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(3073);
        FaceScreensKt.FaceOverlayImage(bitmap, items, size, modifier, composer2, changedFlags);
        return Unit.INSTANCE;
    }
}
