/*
 * Applies one of three fixed updates to a pair of shared Compose states, chosen by action when the
 * object is built.
 */
package com.alvelor.top.screens;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.Job;

public final class StateToggleAction implements Function0 {
    /**
     * 0 cancels a job and clears secondary, 1 sets primary and flips secondary, and any other
     * value flips primary and sets secondary.
     */
    public final int action;
    public final MutableState primaryState;
    public final MutableState secondaryState;

    public StateToggleAction(MutableState primaryState, MutableState secondaryState, int action) {
        this.action = action;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                // Case 0 needs primaryState to hold a Job or null. A held job is cancelled before
                // the flag clears, and null just clears it.
                Job job = (Job) this.primaryState.getValue();
                if (job != null) {
                    job.cancel(null);
                }
                this.secondaryState.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 1:
                this.primaryState.setValue(Boolean.TRUE);
                // The flip reads the current value and writes its negation, so false becomes true.
                // The state must already hold a non-null Boolean, or unboxing throws.
                this.secondaryState.setValue(Boolean.valueOf(!((Boolean) this.secondaryState.getValue()).booleanValue()));
                return kotlin.Unit.INSTANCE;
            default:
                this.primaryState.setValue(Boolean.valueOf(!((Boolean) this.primaryState.getValue()).booleanValue()));
                this.secondaryState.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
        }
    }
}
