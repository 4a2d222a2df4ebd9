/*
 * Bridges a Coil load target to a single callback: on success the callback receives the drawable's
 * Bitmap when it is a BitmapDrawable, and null otherwise. Start events do nothing.
 */
package com.alvelor.top.screens;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import coil.target.Target;
import kotlin.jvm.functions.Function1;

public final class BitmapTargetAdapter implements Target {
    public final Function1 onBitmapReady;

    public BitmapTargetAdapter(Function1 resultCallback) {
        this.onBitmapReady = resultCallback;
    }

    @Override
    public final void onStart(Drawable drawable) {
    }

    @Override
    public final void onSuccess(Drawable drawable) {
        BitmapDrawable bitmapDrawable;
        // instanceof is false for null as well, so a null drawable also yields a null Bitmap for
        // the callback.
        if (drawable instanceof BitmapDrawable) {
            bitmapDrawable = (BitmapDrawable) drawable;
        } else {
            bitmapDrawable = null;
        }
        this.onBitmapReady.invoke(bitmapDrawable != null ? bitmapDrawable.getBitmap() : null);
    }
}
