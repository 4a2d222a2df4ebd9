package com.alvelor.top.screens;

import com.alvelor.top.Hairstyle;

import functions.ComposableFunction2;
import functions.Function0;

/**
 * Composable content for one Hairstyle. Unlike the hair-color items, it renders through
 * ScreenMessageUtil.HairstyleItem and passes width and height separately.
 */
public final class HairstyleItemContent implements ComposableFunction2 {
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
        ScreenMessageUtil.HairstyleItem(this.hairstyle, this.onClick, this.width, this.height, (androidx.compose.runtime.i_2) obj, androidx.compose.runtime.c_2.c0(1));
        return kotlin.Unit.INSTANCE;
    }
}
