package com.alvelor.top.screens;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

/**
 * Re-runs PrivacyPolicyScreen with the captured navController, onBack and defaults.
 */
public final class NavHostContent implements Function2 {
    public final androidx.navigation.NavHostController $navController;
    public final Function0 $onBack;
    public final int $$default;

    public NavHostContent(androidx.navigation.NavHostController navController, Function0 onBack, int changed, int defaults) {
        this.$navController = navController;
        this.$onBack = onBack;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        // The value passed through updateChangedFlags is always 1 here, whatever flags the caller had. $$default
        // goes in the last position.
        AppScreens.PrivacyPolicyScreen(this.$navController, this.$onBack, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), this.$$default);
        return kotlin.Unit.INSTANCE;
    }
}
