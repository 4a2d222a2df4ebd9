/*
 * Captures one HairColor, its size and a click callback, and on each invoke renders them through
 * FaceScreensKt.HairColorItem with the Composer passed as the first argument.
 */
package com.alvelor.top.screens;

import com.alvelor.top.HairColor;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable content that renders FaceScreensKt.HairColorItem for one HairColor at the given size,
 * passing onClick through.
 */
public final class HairColorItemContent implements Function2<Object, Object, Object> {
    public final HairColor hairColor;
    public final float size;
    public final Function0 onClick;

    public HairColorItemContent(HairColor hairColor, float size, Function0 onClick, int flags) {
        this.hairColor = hairColor;
        this.size = size;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only the captured fields drive rendering. The changed flags are built from 1 whatever
        // the second argument holds, and a non-Composer first argument throws ClassCastException.
        FaceScreensKt.HairColorItem(this.hairColor, this.size, this.onClick, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
        return kotlin.Unit.INSTANCE;
    }
}
