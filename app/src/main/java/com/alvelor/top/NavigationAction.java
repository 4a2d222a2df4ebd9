package com.alvelor.top;

/**
 * navController is null-checked only in cases 1 and 3. Every other case calls it directly, so it
 * must be non-null for those.
 */
public final class NavigationAction implements functions.Function0Ref {
    public final androidx.navigation.s_2 navController;
    public final int caseIndex;

    public NavigationAction(androidx.navigation.s_2 navController, int caseIndex) {
        this.caseIndex = caseIndex;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                this.navController.m();
                return kotlin.Unit.INSTANCE;
            case 1:
                androidx.navigation.s_2 navController = this.navController;
                if (navController != null) {
                    navController.m();
                }
                return kotlin.Unit.INSTANCE;
            case 2:
                androidx.navigation.s_2.l(this.navController, "about", null, 6);
                return kotlin.Unit.INSTANCE;
            case 3:
                androidx.navigation.s_2 navController2 = this.navController;
                if (navController2 != null) {
                    navController2.m();
                }
                return kotlin.Unit.INSTANCE;
            case 4:
                androidx.navigation.s_2.l(this.navController, "privacyPolicy", null, 6);
                return kotlin.Unit.INSTANCE;
            case 5:
                androidx.navigation.s_2.l(this.navController, "userAgreement", null, 6);
                return kotlin.Unit.INSTANCE;
            // Index 6, and any index not listed above, opens report.
            default:
                androidx.navigation.s_2.l(this.navController, "report", null, 6);
                return kotlin.Unit.INSTANCE;
        }
    }
}
