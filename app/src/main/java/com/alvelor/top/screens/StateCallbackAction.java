package com.alvelor.top.screens;

import android.graphics.Bitmap;

import androidx.lifecycle.Lifecycle;

import com.alvelor.top.SharedData;

import kotlin.Unit;

/**
 * The three constructors share the same fields. Each constructor fixes kind, and invoke casts the
 * fields back to match it.
 */
public final class StateCallbackAction implements S1.a_2 {
    public final int kind;
    public final Object action;
    public final Object state;
    public final Object callback;

    public StateCallbackAction(S1.a_2 closeAction, androidx.compose.runtime.V_2 state, 
            androidx.compose.runtime.V_2 cancelState) {
        this.kind = 0;
        this.action = closeAction;
        this.state = state;
        this.callback = cancelState;
    }

    public StateCallbackAction(Bitmap bitmap, S1.a_2 onCompleted, S1.a_2 onFailed) {
        this.kind = 1;
        this.state = bitmap;
        this.action = onCompleted;
        this.callback = onFailed;
    }

    public StateCallbackAction(androidx.lifecycle.s_2 lifecycleOwner, SharedData sharedData, 
            androidx.compose.runtime.V_2 showLoginGuide) {
        this.kind = 2;
        this.action = lifecycleOwner;
        this.callback = sharedData;
        this.state = showLoginGuide;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (kind) {
            case 0:
                FaceScreensKt.cancelScanJob((androidx.compose.runtime.V_2) state, (androidx.compose.runtime.V_2) callback);
                ((S1.a_2) action).invoke();
                result = Unit.INSTANCE;
                break;
                
            case 1:
                Bitmap bitmap = (Bitmap) state;
                // A captured (non-null) bitmap runs onCompleted, given second to the constructor. A
                // null bitmap runs onFailed, the third.
                if (bitmap != null) {
                    ((S1.a_2) action).invoke();
                } else {
                    ((S1.a_2) callback).invoke();
                }
                result = Unit.INSTANCE;
                break;
                
            default:
                // Only react while the owner is at least started.
                Lifecycle.State currentState = ((androidx.lifecycle.s_2) action).i().i();
                // Lifecycle states are ordered, so this passes only for STARTED and RESUMED. At
                // CREATED or earlier nothing happens.
                if (currentState.compareTo(Lifecycle.State.STARTED) >= 0) {
                    // The state must hold a non-null Boolean. false shows the login prompt, and
                    // true only sets loading.
                    boolean needShowLogin = !((Boolean) ((androidx.compose.runtime.V_2) state).getValue()).booleanValue();
                    SharedData sharedData = (SharedData) callback;
                    if (needShowLogin) {
                        sharedData.showLoginPromptNow();
                    } else {
                        sharedData.setLoading(true);
                    }
                }
                result = Unit.INSTANCE;
                break;
        }
        return result;
    }
}
