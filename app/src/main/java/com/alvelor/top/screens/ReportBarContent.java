package com.alvelor.top.screens;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

/**
 * Re-runs ScreenScaffold with the captured title, navController, onBack and actions.
 */
public final class ReportBarContent implements Function2 {
    public final String $title;
    public final androidx.navigation.NavHostController $navController;
    public final Function0 $onBack;
    public final androidx.compose.runtime.internal.ComposableLambda $actions;
    public final int $$changed;
    public final int $$default;

    public ReportBarContent(String str, androidx.navigation.NavHostController navController, Function0 function0Ref, androidx.compose.runtime.internal.ComposableLambda actions, int i, int i2) {
        this.$title = str;
        this.$navController = navController;
        this.$onBack = function0Ref;
        this.$actions = actions;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer iVar = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        // $$changed gets bit 0 set before it passes through c0, so 0 becomes 1. $$default is
        // forwarded unchanged, so the same parameters fall back to their defaults.
        AppScreens.ScreenScaffold(this.$title, this.$navController, this.$onBack, (kotlin.jvm.functions.Function3) this.$actions, iVar, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return kotlin.Unit.INSTANCE;
    }
}
