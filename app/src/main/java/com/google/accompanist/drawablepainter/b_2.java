package com.google.accompanist.drawablepainter;

import kotlin.LazyThreadSafetyMode;

public abstract class b_2 {
    // Main-thread handler, created lazily without synchronization.
    public static final Object a = kotlin.LazyKt.lazy(LazyThreadSafetyMode.NONE, DrawablePainterKt$MAIN_HANDLER$2.INSTANCE);
}
