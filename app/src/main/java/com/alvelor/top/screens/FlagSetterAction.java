/*
 * Click and dismiss callbacks that act on one MutableState chosen at construction. Modes 6, 8 and
 * 9 set it to true. Modes 7 and 10 read it as a coroutine Job and cancel that job without writing
 * the state. Every other mode, including negatives and values above 16, sets it to false.
 */
package com.alvelor.top.screens;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.Job;

public final class FlagSetterAction implements Function0 {
    public final MutableState flag;
    public final int mode;

    public FlagSetterAction(MutableState flag, int mode) {
        this.mode = mode;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
            case 1:
                this.flag.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
            case 3:
            case 4:
            case 5:
                this.flag.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 6:
                // Writing the state lets any composition that reads it recompose with the new
                // value.
                this.flag.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            // For modes 7 and 10 the state must hold a Job or null; another type throws
            // ClassCastException, and null does nothing.
            case 7: {
                // The state holds a running job here; cancel it if there is one.
                Job job = (Job) this.flag.getValue();
                if (job != null) {
                    // Cancel is called with no cause, and the state still holds the cancelled job
                    // afterwards because nothing here clears it.
                    job.cancel(null);
                }
                return Unit.INSTANCE;
            }
            case 8:
            case 9:
                this.flag.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 10: {
                Job job = (Job) this.flag.getValue();
                if (job != null) {
                    job.cancel(null);
                }
                return Unit.INSTANCE;
            }
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            default:
                this.flag.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
