package com.alvelor.top;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.alvelor.top.screens.AppScreens;

/**
 * Case 0 draws the privacy policy screen, and any other case wraps a new case 0 instance in
 * AppTheme.
 */
public final class PrivacyPolicyContent implements kotlin.jvm.functions.Function2 {
    public final PrivacyPolicyActivity activity;
    public final int caseIndex;

    public PrivacyPolicyContent(PrivacyPolicyActivity activity, int i) {
        this.caseIndex = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer;


        switch (this.caseIndex) {
            case 0:
                composer = (androidx.compose.runtime.Composer) obj;
                // If the low two bits equal 2 and getSkipping() is true, skipToGroupEnd() is called and the screen is not
                // redrawn.
                if ((((Number) obj2).intValue() & 0x3) == 0x2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    composer.startReplaceGroup(1406740695);
                    // A new back callback is built only when changedInstance reports a changed activity or rememberedValue
                    // returns Empty. Otherwise the value from rememberedValue is reused.
                    boolean changed = composer.changedInstance(this.activity);
                    Object backCallback = composer.rememberedValue();
                    if ((changed || (backCallback == androidx.compose.runtime.Composer.Companion.getEmpty()))) {
                        backCallback = new FinishAction(this.activity);
                        // updateRememberedValue stores the new callback so that later passes read it back through rememberedValue.
                        composer.updateRememberedValue(backCallback);
                    }


                    kotlin.jvm.functions.Function0 onBack = (kotlin.jvm.functions.Function0) backCallback;
                    composer.endReplaceGroup();
                    AppScreens.PrivacyPolicyScreen(null, onBack, composer, 0x0, 0x1);
                }
                return kotlin.Unit.INSTANCE;
            default:
                composer = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 0x3) == 0x2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Passes false twice and the case 0 lambda, remembered under a fixed key.
                    AppThemeKt.AppTheme(
                            false,
                            false,
                            (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(
                                    -1384849668,
                                    true,
                                    new PrivacyPolicyContent(this.activity, 0),
                                    composer,
                                    0x36),
                            composer,
                            0x180, 0);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}

/** The page's onBack: finishes the activity. */
final class FinishAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    private final PrivacyPolicyActivity activity;

    FinishAction(PrivacyPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public kotlin.Unit invoke() {
        activity.finish();
        return kotlin.Unit.INSTANCE;
    }
}
