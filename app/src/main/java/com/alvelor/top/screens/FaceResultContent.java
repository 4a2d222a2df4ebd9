package com.alvelor.top.screens;

import android.graphics.Bitmap;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable content that renders MessageUtils.HairColorGrid from the captured items, selected
 * index, bitmap and size, passing onSelect through unchanged.
 */
public final class FaceResultContent implements Function2<Object, Object, Object> {
    public final List items;
    public final int selectedIndex;
    public final Bitmap bitmap;
    public final float size;
    public final Function1 onSelect;

    public FaceResultContent(List items, int selectedIndex, Bitmap bitmap, float size, Function1 onSelect, int flags) {
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.bitmap = bitmap;
        this.size = size;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FaceScreensKt.HairColorGrid(this.items, this.selectedIndex, this.bitmap, this.size, this.onSelect, (androidx.compose.runtime.Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
        return kotlin.Unit.INSTANCE;
    }
}
