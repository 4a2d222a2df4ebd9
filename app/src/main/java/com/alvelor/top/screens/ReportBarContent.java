/*
 * Replays one ScreenScaffold call when Compose recomposes. The constructor stores the title,
 * navController, onBack, actions and flag values, and invoke casts its first argument to a
 * Composer and calls ScreenScaffold again with exactly those stored values.
 */
package com.alvelor.top.screens;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

public final class ReportBarContent implements Function2 {
    public final String $title;
    public final androidx.navigation.NavHostController $navController;
    public final Function0 $onBack;
    /**
     * Kept as a ComposableLambda but cast to Function3 when forwarded, so the object stored here
     * must also implement Function3 or invoke throws ClassCastException.
     */
    public final androidx.compose.runtime.internal.ComposableLambda $actions;
    public final int $$changed;
    public final int $$default;

    public ReportBarContent(String title, androidx.navigation.NavHostController navController, Function0 onBack, androidx.compose.runtime.internal.ComposableLambda actions, int changed, int defaults) {
        this.$title = title;
        this.$navController = navController;
        this.$onBack = onBack;
        this.$actions = actions;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is converted to an int and dropped; only the stored $$changed and
        // $$default reach ScreenScaffold.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        // $$changed gets bit 0 set before it passes through updateChangedFlags, so 0 becomes 1. $$default is
        // forwarded unchanged, so the same parameters fall back to their defaults.
        AppScreens.ScreenScaffold(this.$title, this.$navController, this.$onBack, (kotlin.jvm.functions.Function3) this.$actions, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return kotlin.Unit.INSTANCE;
    }
}
