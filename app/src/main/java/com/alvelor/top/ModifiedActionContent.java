/*
 * Wraps FreeTrialTipDialog in a Function2 of composer and flags. The action and modifier are fixed
 * at construction and are passed on each time it is drawn.
 */
package com.alvelor.top;

public final class ModifiedActionContent implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final kotlin.jvm.functions.Function0 action;

    /**
     * mask is ignored.
     */
    public ModifiedActionContent(kotlin.jvm.functions.Function0 action, androidx.compose.ui.Modifier modifier, int mask) {
        this.action = action;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer and the second an Integer, or these casts throw
        // ClassCastException.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // A fixed updateChangedFlags(0x7) is passed whatever the incoming flags are, which are only cast.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(0x7);
        PermissionHelperKt.FreeTrialTipDialog(this.action, this.modifier, composer, changed, 0);
        return kotlin.Unit.INSTANCE;
    }
}
