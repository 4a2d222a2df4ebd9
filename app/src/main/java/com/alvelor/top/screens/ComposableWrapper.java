/*
 * Adapts one of two MessageUtils composable calls into a two-argument function that Compose can
 * call with a Composer. The constructor chosen fixes kind, and invoke switches on it to render
 * RemainingCount with the stored value and action, or UploadPlaceholder with the action.
 */
package com.alvelor.top.screens;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

public final class ComposableWrapper implements Function2 {
    public final int kind;
    public final int value;
    public final Function0 action;

    /**
     * Choosing this constructor gives kind 1, the UploadPlaceholder branch, and value then only
     * feeds its changed flags.
     */
    public ComposableWrapper(Function0 action, int value) {
        this.kind = 1;
        this.action = action;
        this.value = value;
    }

    /**
     * This constructor gives kind 0, the RemainingCount branch, where value is passed through as
     * the count.
     */
    public ComposableWrapper(int value, int flags, Function0 action) {
        this.kind = 0;
        this.value = value;
        this.action = action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        switch (this.kind) {
            case 0: {
                // Kind 0 always passes the same fixed flag, whatever value holds.
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49);
                MessageUtils.RemainingCount(this.value, this.action, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                // Here value only feeds the updateChangedFlags argument, with the low bit forced on: value 6 gives
                // updateChangedFlags(7).
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.value | 1);
                MessageUtils.UploadPlaceholder(this.action, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
