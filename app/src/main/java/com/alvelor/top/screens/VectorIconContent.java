package com.alvelor.top.screens;

import functions.ComposableFunction2;
import functions.Function0Ref;

/**
 * Re-runs MenuItem with the arguments captured here. The int passed to invoke is read but has no
 * effect.
 */
public final class VectorIconContent implements ComposableFunction2 {
    public final androidx.compose.ui.graphics.vector.f_2 $imageVector;
    public final String $contentDescription;
    public final Function0Ref $onClick;
    public final int $$changed;

    public VectorIconContent(androidx.compose.ui.graphics.vector.f_2 imageVector, String str, Function0Ref function0Ref, int i) {
        this.$imageVector = imageVector;
        this.$contentDescription = str;
        this.$onClick = function0Ref;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.i_2 iVar = (androidx.compose.runtime.i_2) obj;
        ((Number) obj2).intValue();
        // Bit 0 is set on the stored flags before they pass through c0, so a stored 4 is passed on
        // as 5.
        AppScreens.MenuItem(this.$imageVector, this.$contentDescription, this.$onClick, iVar, androidx.compose.runtime.c_2.c0(this.$$changed | 1));
        return kotlin.r.a;
    }
}
