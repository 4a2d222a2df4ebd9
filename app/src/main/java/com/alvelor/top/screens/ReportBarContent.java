package com.alvelor.top.screens;

import functions.ComposableFunction2;
import functions.Function0Ref;

/**
 * Re-runs ScreenScaffold with the captured title, navController, onBack and actions.
 */
public final class ReportBarContent implements ComposableFunction2 {
    public final String $title;
    public final androidx.navigation.s_2 $navController;
    public final Function0Ref $onBack;
    public final androidx.compose.runtime.internal.a_2 $actions;
    public final int $$changed;
    public final int $$default;

    public ReportBarContent(String str, androidx.navigation.s_2 navController, Function0Ref function0Ref, androidx.compose.runtime.internal.a_2 actions, int i, int i2) {
        this.$title = str;
        this.$navController = navController;
        this.$onBack = function0Ref;
        this.$actions = actions;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.i_2 iVar = (androidx.compose.runtime.i_2) obj;
        ((Number) obj2).intValue();
        // $$changed gets bit 0 set before it passes through c0, so 0 becomes 1. $$default is
        // forwarded unchanged, so the same parameters fall back to their defaults.
        AppScreens.ScreenScaffold(this.$title, this.$navController, this.$onBack, this.$actions, iVar, androidx.compose.runtime.c_2.c0(this.$$changed | 1), this.$$default);
        return kotlin.r.a;
    }
}
