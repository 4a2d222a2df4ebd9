/*
 * Pairs SharedData with a NavController so that a legal-document link can update the shared prompt
 * state and change screen in one call. It returns kotlin.Unit to fit Function0 callbacks.
 */
package com.alvelor.top;

/**
 * caseIndex 0 opens userAgreement, and any other value opens privacyPolicy. Both branches hide the
 * login prompt before navigating.
 */
public final class OpenDocumentAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final SharedData data;
    public final int caseIndex;
    public final androidx.navigation.NavController navController;

    public OpenDocumentAction(SharedData sharedData, androidx.navigation.NavController navController, int caseIndex) {
        this.caseIndex = caseIndex;
        this.data = sharedData;
        this.navController = navController;
    }

    @Override
    public final kotlin.Unit invoke() {
        switch (this.caseIndex) {
            case 0:
                this.data.hideLoginPrompt();
                // The route must exist in the navigation graph, or navigate throws
                // IllegalArgumentException.
                this.navController.navigate("userAgreement");
                return kotlin.Unit.INSTANCE;
            // Any index other than 0, for example 1 or -1, lands here.
            default:
                this.data.hideLoginPrompt();
                this.navController.navigate("privacyPolicy");
                return kotlin.Unit.INSTANCE;
        }
    }
}
