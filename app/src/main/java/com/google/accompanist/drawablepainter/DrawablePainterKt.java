/*
 * Holds one static Lazy whose value DrawablePainterKt$MAIN_HANDLER$2.INSTANCE builds on first
 * read.
 */
package com.google.accompanist.drawablepainter;

import kotlin.LazyThreadSafetyMode;

public abstract class DrawablePainterKt {
    // Main-thread handler, created lazily without synchronization.
    public static final Object MAIN_HANDLER$delegate = kotlin.LazyKt.lazy(LazyThreadSafetyMode.NONE, DrawablePainterKt$MAIN_HANDLER$2.INSTANCE);
}
