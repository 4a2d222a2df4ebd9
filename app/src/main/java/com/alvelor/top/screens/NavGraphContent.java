package com.alvelor.top.screens;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

/**
 * Kinds 0 to 4 need an androidx.navigation.s_2 target. Any other kind needs an S1.a_2 and shows
 * AnalyzingIndicator.
 */
public final class NavGraphContent implements S1.n_2 {
    public final int kind;
    public final Object target;

    public NavGraphContent(Object target, int flags, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        ((Integer) changed).getClass();
        Object result;

        switch (kind) {
            case 0:
                FaceScreensKt.FaceShapeScreen((androidx.navigation.s_2) target, composer2, androidx.compose.runtime.c_2.c0(1));
                result = Unit.INSTANCE;
                break;
                
            case 1:
                AppScreens.ProfileScreen((androidx.navigation.s_2) target, composer2, androidx.compose.runtime.c_2.c0(1));
                result = Unit.INSTANCE;
                break;
                
            case 2:
                AppScreens.ReportScreen((androidx.navigation.s_2) target, composer2, androidx.compose.runtime.c_2.c0(1));
                result = Unit.INSTANCE;
                break;
                
            case 3:
                AppScreens.UserAgreementScreen((androidx.navigation.s_2) target, composer2, androidx.compose.runtime.c_2.c0(1));
                result = Unit.INSTANCE;
                break;
                
            case 4:
                AppScreens.AboutScreen((androidx.navigation.s_2) target, composer2, androidx.compose.runtime.c_2.c0(1));
                result = Unit.INSTANCE;
                break;
                
            default:
                // Only this branch passes 7 to c0. The screen branches pass 1.
                FaceScreensKt.AnalyzingIndicator((S1.a_2) target, composer2, androidx.compose.runtime.c_2.c0(7));
                result = Unit.INSTANCE;
                break;
        }
        return result;
    }
}
