/*
 * Turns an integer kind into one composable call in the Kotlin Function2 form that Compose invokes
 * with a composer and a changed value. invoke casts target to the type its branch needs, gets the
 * flags through updateChangedFlags and calls the screen. The creator must therefore choose kind
 * and target together. Every branch returns Unit.
 */
package com.alvelor.top.screens;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

/**
 * Kinds 0 to 4 need an androidx.navigation.NavHostController target. Any other kind needs a Function0 and shows
 * AnalyzingIndicator.
 */
public final class NavGraphContent implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Object target;

    /**
     * target is held as Object, so a target that does not match the kind fails only when invoke
     * casts it, with ClassCastException.
     */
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
                // Kind 0 is the one navigation screen taken from FaceScreensKt, while kinds 1 to 4
                // come from AppScreens.
                FaceScreensKt.FaceShapeScreen((androidx.navigation.NavHostController) target, composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                result = Unit.INSTANCE;
                break;
                
            case 1:
                AppScreens.ProfileScreen((androidx.navigation.NavHostController) target, composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                result = Unit.INSTANCE;
                break;
                
            case 2:
                AppScreens.ReportScreen((androidx.navigation.NavHostController) target, composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                result = Unit.INSTANCE;
                break;
                
            case 3:
                AppScreens.UserAgreementScreen((androidx.navigation.NavHostController) target, composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                result = Unit.INSTANCE;
                break;
                
            case 4:
                AppScreens.AboutScreen((androidx.navigation.NavHostController) target, composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                result = Unit.INSTANCE;
                break;
                
            // Reached for negative kinds as well as any kind above 4.
            default:
                // Only this branch passes 7 to updateChangedFlags. The screen branches pass 1.
                FaceScreensKt.AnalyzingIndicator((kotlin.jvm.functions.Function0) target, composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7));
                result = Unit.INSTANCE;
                break;
        }
        return result;
    }
}
