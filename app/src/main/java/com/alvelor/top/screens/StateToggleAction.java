package com.alvelor.top.screens;

import functions.Function0;

/**
 * Three small state updates selected by action; any value other than 0 or 1 runs the default
 * branch.
 */
public final class StateToggleAction implements Function0 {
    public final int action;
    public final androidx.compose.runtime.V_2 primaryState;
    public final androidx.compose.runtime.V_2 secondaryState;

    public StateToggleAction(androidx.compose.runtime.V_2 primaryState, androidx.compose.runtime.V_2 secondaryState, int action) {
        this.action = action;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                kotlinx.coroutines.a0_2 job = (kotlinx.coroutines.a0_2) this.primaryState.getValue();
                // primaryState may hold null; secondaryState is still set to false.
                if (job != null) {
                    job.f(null);
                }
                this.secondaryState.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 1:
                Boolean flag = Boolean.TRUE;
                this.primaryState.setValue(flag);
                // Unboxing assumes secondaryState holds a Boolean, and null throws
                // NullPointerException. The same holds for primaryState in the default branch.
                this.secondaryState.setValue(Boolean.valueOf(!((Boolean) this.secondaryState.getValue()).booleanValue()));
                return kotlin.Unit.INSTANCE;
            default:
                this.primaryState.setValue(Boolean.valueOf(!((Boolean) this.primaryState.getValue()).booleanValue()));
                this.secondaryState.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
        }
    }
}
