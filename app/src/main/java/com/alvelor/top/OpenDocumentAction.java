package com.alvelor.top;

/**
 * caseIndex 0 opens userAgreement, and any other value opens privacyPolicy. Both branches hide the
 * login prompt before navigating.
 */
public final class OpenDocumentAction implements functions.Function0Ref {
    public final SharedData data;
    public final int caseIndex;
    public final androidx.navigation.s_2 navController;

    public OpenDocumentAction(SharedData sharedData, androidx.navigation.s_2 navController, int i) {
        this.caseIndex = i;
        this.data = sharedData;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                this.data.hideLoginPrompt();
                androidx.navigation.s_2.l(this.navController, "userAgreement", null, 6);
                return kotlin.Unit.INSTANCE;
            default:
                this.data.hideLoginPrompt();
                androidx.navigation.s_2.l(this.navController, "privacyPolicy", null, 6);
                return kotlin.Unit.INSTANCE;
        }
    }
}
