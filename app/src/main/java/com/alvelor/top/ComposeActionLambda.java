/*
 * Lets several composable screens stand behind one Kotlin Function2 of composer and flags, with
 * caseIndex choosing the screen. Each call renders that screen and returns Unit.
 */
package com.alvelor.top;

import com.alvelor.top.screens.HairstyleScreenKt;

public final class ComposeActionLambda implements kotlin.jvm.functions.Function2 {
    public final int caseIndex;

    /**
     * The first argument is ignored, so two instances with the same caseIndex always render the
     * same screen.
     */
    public ComposeActionLambda(int dummy, int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both arguments are cast before any screen runs, so a non-Composer or non-Integer
        // argument throws ClassCastException at once.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // The incoming flags are only cast, and updateChangedFlags(1) is passed instead. Index 0 shows MainApp, 1
        // shows HairColorScreen and any other index shows HairstyleScreen.
        switch (this.caseIndex) {
            case 0:
                MainActivityKt.MainApp(composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 1:
                com.alvelor.top.screens.FaceScreensKt.HairColorScreen(composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            default:
                HairstyleScreenKt.HairstyleScreen(composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
