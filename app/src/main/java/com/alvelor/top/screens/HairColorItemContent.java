package com.alvelor.top.screens;

import com.alvelor.top.HairColor;

import functions.ComposableFunction2;
import functions.Function0;

/**
 * Composable content that renders MessageUtils.HairColorItem for one HairColor at the given size,
 * passing onClick through.
 */
public final class HairColorItemContent implements ComposableFunction2 {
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
        MessageUtils.HairColorItem(this.hairColor, this.size, this.onClick, (androidx.compose.runtime.i_2) obj, androidx.compose.runtime.c_2.c0(1));
        return kotlin.Unit.INSTANCE;
    }
}
