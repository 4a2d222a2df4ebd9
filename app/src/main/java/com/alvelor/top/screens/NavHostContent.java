package com.alvelor.top.screens;

import functions.ComposableFunction2;
import functions.Function0Ref;

/**
 * Re-runs PrivacyPolicyScreen with the captured navController, onBack and title.
 */
public final class NavHostContent implements ComposableFunction2 {
    public final androidx.navigation.s_2 $navController;
    public final Function0Ref $onBack;
    public final int $titleRes;

    public NavHostContent(androidx.navigation.s_2 navController, Function0Ref function0Ref, int i, int i2) {
        this.$navController = navController;
        this.$onBack = function0Ref;
        this.$titleRes = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.i_2 iVar = (androidx.compose.runtime.i_2) obj;
        ((Number) obj2).intValue();
        // The value passed through c0 is always 1 here, whatever flags the caller had. $titleRes
        // goes in the last position.
        AppScreens.PrivacyPolicyScreen(this.$navController, this.$onBack, iVar, androidx.compose.runtime.c_2.c0(1), this.$titleRes);
        return kotlin.r.a;
    }
}
