package com.alvelor.top.screens;

import android.graphics.Bitmap;

import java.util.List;

import functions.ComposableFunction2;
import functions.ResultConsumer;

/**
 * Composable content that renders MessageUtils.HairColorGrid from the captured items, selected
 * index, bitmap and size, passing onSelect through unchanged.
 */
public final class FaceResultContent implements ComposableFunction2 {
    public final List items;
    public final int selectedIndex;
    public final Bitmap bitmap;
    public final float size;
    public final ResultConsumer onSelect;

    public FaceResultContent(List items, int selectedIndex, Bitmap bitmap, float size, ResultConsumer onSelect, int flags) {
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.bitmap = bitmap;
        this.size = size;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MessageUtils.HairColorGrid(this.items, this.selectedIndex, this.bitmap, this.size, this.onSelect, (androidx.compose.runtime.i_2) obj, androidx.compose.runtime.c_2.c0(1));
        return kotlin.Unit.INSTANCE;
    }
}
