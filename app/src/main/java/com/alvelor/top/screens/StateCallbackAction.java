/*
 * Packs three kinds of deferred action into one no-argument Kotlin function, and the constructor
 * used decides the kind. Kind 0 cancels a scan job through two MutableState values and then runs a
 * close action. Kind 1 runs a completion or a failure callback depending on whether a bitmap
 * exists. Kind 2 checks a lifecycle owner and a MutableState before driving SharedData. The three
 * Object fields hold a different type for each kind, and invoke casts them back according to the
 * kind.
 */
package com.alvelor.top.screens;

import android.graphics.Bitmap;

import androidx.lifecycle.Lifecycle;

import com.alvelor.top.SharedData;

import kotlin.Unit;

public final class StateCallbackAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object action;
    public final Object state;
    public final Object callback;

    public StateCallbackAction(kotlin.jvm.functions.Function0 closeAction, androidx.compose.runtime.MutableState state, 
            androidx.compose.runtime.MutableState cancelState) {
        this.kind = 0;
        this.action = closeAction;
        this.state = state;
        this.callback = cancelState;
    }

    public StateCallbackAction(Bitmap bitmap, kotlin.jvm.functions.Function0 onCompleted, kotlin.jvm.functions.Function0 onFailed) {
        this.kind = 1;
        this.state = bitmap;
        this.action = onCompleted;
        this.callback = onFailed;
    }

    public StateCallbackAction(androidx.lifecycle.LifecycleOwner lifecycleOwner, SharedData sharedData, 
            androidx.compose.runtime.MutableState showLoginGuide) {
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
                // The cancel call comes first, so the close action runs only after it returns.
                FaceScreensKt.cancelScanJob((androidx.compose.runtime.MutableState) state, (androidx.compose.runtime.MutableState) callback);
                ((kotlin.jvm.functions.Function0) action).invoke();
                result = Unit.INSTANCE;
                break;
                
            case 1:
                Bitmap bitmap = (Bitmap) state;
                // A captured (non-null) bitmap runs onCompleted, given second to the constructor. A
                // null bitmap runs onFailed, the third.
                if (bitmap != null) {
                    ((kotlin.jvm.functions.Function0) action).invoke();
                } else {
                    ((kotlin.jvm.functions.Function0) callback).invoke();
                }
                result = Unit.INSTANCE;
                break;
                
            default:
                // Only react while the owner is at least started.
                Lifecycle.State currentState = ((androidx.lifecycle.LifecycleOwner) action).getLifecycle().getCurrentState();
                // The enum order is DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED, so this
                // test passes for STARTED and RESUMED and does nothing in CREATED or earlier.
                if (currentState.compareTo(Lifecycle.State.STARTED) >= 0) {
                    // The state must hold a Boolean: false leads to showLoginPromptNow, and true
                    // leads to setLoading(true).
                    boolean needShowLogin = !((Boolean) ((androidx.compose.runtime.MutableState) state).getValue()).booleanValue();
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
