package com.alvelor.top.screens;

import com.alvelor.top.SharedData;
import com.alvelor.top.SharedDataAction;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;

/**
 * Builds a button whose action is a SharedDataAction. Kind 0 uses action kind 2 with
 * DetailLambdas, kind 1 uses 4 with HomeLambdas, and other kinds use 7 with PreviewLambdas.
 */
public final class SharedDataContent implements S1.n_2 {
    public final int kind;
    public final SharedData sharedData;

    public SharedDataContent(SharedData sharedData, int kind) {
        this.kind = kind;
        this.sharedData = sharedData;
    }

    @Override
    public final Object invoke(Object value, Object state) {
        switch (kind) {
            case 0:
                Composer composer = (Composer) value;
                // state must be a Number. Only its two lowest bits reach the skip check, so 2 or 6
                // qualify while 1 or 3 do not.
                int state2 = ((Number) state).intValue();
                // Skip when the composer reports nothing changed.
                if ((state2 & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.D()) {
                        composerImpl.R();
                        // Leaving here builds no button, and Unit is still returned.
                        break;
                    }
                }
                ComposerImpl composerImpl2 = (ComposerImpl) composer;
                composerImpl2.X(-1559470696);
                boolean state3 = composerImpl2.h(sharedData);
                Object next = composerImpl2.N();
                // A new SharedDataAction is built only when h reports sharedData or N() returns
                // h.a. Otherwise the object from N() is reused.
                if (state3 || next == androidx.compose.runtime.h.a) {
                    SharedDataAction action = new SharedDataAction(sharedData, 2);
                    composerImpl2.h0(action);
                    next = action;
                }
                S1.a_2 action3 = (S1.a_2) next;
                composerImpl2.q(false);
                
                androidx.compose.material3.d.i(action3, null, false, null, null, null, DetailLambdas.buttonContent, composerImpl2, 805306368, 510);
                break;
                
            case 1:
                Composer composer2 = (Composer) value;
                int state4 = ((Number) state).intValue();
                if ((state4 & 3) == 2) {
                    ComposerImpl composerImpl3 = (ComposerImpl) composer2;
                    if (composerImpl3.D()) {
                        composerImpl3.R();
                        break;
                    }
                }
                ComposerImpl composerImpl4 = (ComposerImpl) composer2;
                composerImpl4.X(-387772139);
                boolean state5 = composerImpl4.h(sharedData);
                Object next2 = composerImpl4.N();
                // Same reuse rule as kind 0, building SharedDataAction kind 4.
                if (state5 || next2 == androidx.compose.runtime.h.a) {
                    SharedDataAction action4 = new SharedDataAction(sharedData, 4);
                    composerImpl4.h0(action4);
                    next2 = action4;
                }
                S1.a_2 action6 = (S1.a_2) next2;
                composerImpl4.q(false);
                
                androidx.compose.material3.d.i(action6, null, false, null, null, null, HomeLambdas.buttonContent, composerImpl4, 805306368, 510);
                break;
                
            default:
                Composer composer3 = (Composer) value;
                int state6 = ((Number) state).intValue();
                if ((state6 & 3) == 2) {
                    ComposerImpl composerImpl5 = (ComposerImpl) composer3;
                    if (composerImpl5.D()) {
                        composerImpl5.R();
                        break;
                    }
                }
                ComposerImpl composerImpl6 = (ComposerImpl) composer3;
                composerImpl6.X(-78695901);
                boolean state7 = composerImpl6.h(sharedData);
                Object next3 = composerImpl6.N();
                // Same reuse rule as kind 0, building SharedDataAction kind 7.
                if (state7 || next3 == androidx.compose.runtime.h.a) {
                    SharedDataAction action7 = new SharedDataAction(sharedData, 7);
                    composerImpl6.h0(action7);
                    next3 = action7;
                }
                S1.a_2 action9 = (S1.a_2) next3;
                composerImpl6.q(false);
                
                androidx.compose.material3.d.i(action9, null, false, null, null, null, PreviewLambdas.buttonContent, composerImpl6, 805306368, 510);
                break;
        }
        return Unit.INSTANCE;
    }
}
