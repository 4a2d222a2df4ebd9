/*
 * Turns a fixed caseIndex into one navigation step on a NavHostController. Cases 0, 1 and 3 pop
 * the back stack, and every other case navigates to a fixed route, so one class serves several
 * callbacks.
 */
package com.alvelor.top;

/**
 * navController is null-checked only in cases 1 and 3. Every other case calls it directly, so it
 * must be non-null for those.
 */
public final class NavigationAction implements kotlin.jvm.functions.Function0 {
    public final androidx.navigation.NavHostController navController;
    /**
     * Set once at construction and read only by invoke; for example 2 opens about and 4 opens
     * privacyPolicy.
     */
    public final int caseIndex;

    public NavigationAction(androidx.navigation.NavHostController navController, int caseIndex) {
        this.caseIndex = caseIndex;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                // popBackStack returns a boolean that is dropped here, so the caller cannot tell
                // whether anything was popped.
                this.navController.popBackStack();
                return kotlin.Unit.INSTANCE;
            case 1:
                androidx.navigation.NavHostController navController = this.navController;
                if (navController != null) {
                    navController.popBackStack();
                }
                return kotlin.Unit.INSTANCE;
            case 2:
                // Each route string must match a destination in the navigation graph, or navigate
                // throws IllegalArgumentException.
                this.navController.navigate("about");
                return kotlin.Unit.INSTANCE;
            case 3:
                androidx.navigation.NavHostController controller = this.navController;
                if (controller != null) {
                    controller.popBackStack();
                }
                return kotlin.Unit.INSTANCE;
            case 4:
                this.navController.navigate("privacyPolicy");
                return kotlin.Unit.INSTANCE;
            case 5:
                this.navController.navigate("userAgreement");
                return kotlin.Unit.INSTANCE;
            // Index 6, and any index not listed above, opens report.
            default:
                this.navController.navigate("report");
                return kotlin.Unit.INSTANCE;
        }
    }
}
