package com.alvelor.top;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.alvelor.top.screens.AppScreens;

/**
 * Case 0 draws the privacy policy screen, and any other case wraps a new case 0 instance in
 * AppTheme.
 */
public final class PrivacyPolicyContent implements functions.ComposableFunction2 {
    public final PrivacyPolicyActivity activity;
    public final int caseIndex;

    public PrivacyPolicyContent(PrivacyPolicyActivity activity, int i) {
        this.caseIndex = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.i_2 composer;


        switch (this.caseIndex) {
            case 0:
                composer = (androidx.compose.runtime.i_2) obj;
                androidx.compose.runtime.m_2 composeNode;
                // If the low two bits equal 2 and D() is true, R() is called and the screen is not
                // redrawn.
                if ((((Number) obj2).intValue() & 0x3) == 0x2 && (composeNode = (androidx.compose.runtime.m_2) composer).D()) {
                    composeNode.R();
                } else {
                    androidx.compose.runtime.m_2 composeNode1 = (androidx.compose.runtime.m_2) composer;
                    composeNode1.X(1406740695);
                    // A new back callback is built only when f reports a changed activity or N
                    // returns h.a. Otherwise the value from N is reused.
                    boolean changed = composeNode1.f(this.activity);
                    Object activity = composeNode1.N();
                    if ((changed || (activity == androidx.compose.runtime.h.a))) {
                        activity = new androidx.activity.d(2, this.activity);
                        // h0 stores the new callback so that later passes read it back through N.
                        composeNode1.h0(activity);
                    }


                    functions.Function0Ref onBack = (functions.Function0Ref) activity;
                    composeNode1.q(false);
                    AppScreens.PrivacyPolicyScreen(null, onBack, composeNode1, 0x0, 0x1);
                }
                return kotlin.Unit.INSTANCE;
            default:
                composer = (androidx.compose.runtime.i_2) obj;
                androidx.compose.runtime.m_2 skipNode;
                if ((((Number) obj2).intValue() & 0x3) == 0x2 && (skipNode = (androidx.compose.runtime.m_2) composer).D()) {
                    skipNode.R();
                } else {
                    // Passes false twice and the case 0 lambda, remembered under a fixed key.
                    theme.AppThemeKt.AppTheme(
                            false,
                            false,
                            ComposableLambdaKt.rememberComposableLambda(
                                    -1384849668,
                                    true,
                                    new PrivacyPolicyContent(this.activity, 0),
                                    composer,
                                    0x36),
                            composer,
                            0x180);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
