package com.alvelor.top.screens;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

/**
 * Re-runs MenuItem with the arguments captured here. The int passed to invoke is read but has no
 * effect.
 */
public final class VectorIconContent implements Function2 {
    public final androidx.compose.ui.graphics.vector.ImageVector $imageVector;
    public final String $contentDescription;
    public final Function0 $onClick;
    public final int $$changed;

    public VectorIconContent(androidx.compose.ui.graphics.vector.ImageVector imageVector, String contentDescription, Function0 onClick, int changed) {
        this.$imageVector = imageVector;
        this.$contentDescription = contentDescription;
        this.$onClick = onClick;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        // Bit 0 is set on the stored flags before they pass through updateChangedFlags, so a stored 4 is passed on
        // as 5.
        AppScreens.MenuItem(this.$imageVector, this.$contentDescription, this.$onClick, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
