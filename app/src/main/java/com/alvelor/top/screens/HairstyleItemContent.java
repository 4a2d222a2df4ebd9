/*
 * Captures one Hairstyle, its click callback and a width and height, then on each invoke renders
 * one item through HairstyleScreenKt.HairstyleItem using the Composer given as the first argument.
 */
package com.alvelor.top.screens;

import com.alvelor.top.Hairstyle;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable content for one Hairstyle. Unlike the hair-color items, it renders through
 * HairstyleScreenKt.HairstyleItem and passes width and height separately.
 */
public final class HairstyleItemContent implements Function2<Object, Object, Object> {
    public final Hairstyle hairstyle;
    public final Function0 onClick;
    public final float width;
    public final float height;

    public HairstyleItemContent(Hairstyle hairstyle, Function0 onClick, float width, float height, int flags) {
        this.hairstyle = hairstyle;
        this.onClick = onClick;
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Width and height go in as two separate floats in that order, so swapping them at
        // construction swaps the item's dimensions. The changed flags always come from
        // updateChangedFlags(1).
        HairstyleScreenKt.HairstyleItem(this.hairstyle, this.onClick, this.width, this.height, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
        return kotlin.Unit.INSTANCE;
    }
}
