package com.alvelor.top;

public final class ModifiedActionContent implements functions.ComposableFunction2 {
    public final androidx.compose.ui.p modifier;
    public final functions.Function0Ref action;

    /**
     * mask is ignored.
     */
    public ModifiedActionContent(functions.Function0Ref action, androidx.compose.ui.p modifier, int mask) {
        this.action = action;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.i_2 composer = (androidx.compose.runtime.i_2) obj;
        ((Integer) obj2).getClass();
        // A fixed c0(0x7) is passed whatever the incoming flags are, which are only cast.
        int changed = androidx.compose.runtime.c_2.c0(0x7);
        PermissionHelper.TrialDialog(this.action, this.modifier, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
