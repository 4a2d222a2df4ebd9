/*
 * Renders a TextButton whose onClick is a SharedDataAction built around the stored sharedData, for
 * one of three screens chosen by kind. Each branch follows the same order: an optional skip, a
 * replace group opened, the action remembered and keyed on the sharedData instance, the group
 * closed with end(false), then the button emitted with that screen's fixed content lambda.
 * Remembering keeps one action object across recompositions until a different SharedData instance
 * arrives, so the button is not handed a new lambda on every pass.
 */
package com.alvelor.top.screens;

import com.alvelor.top.SharedData;
import com.alvelor.top.SharedDataAction;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Builds a button whose action is a SharedDataAction. Kind 0 uses action kind 2 with
 * DetailLambdas, kind 1 uses 4 with HomeLambdas, and other kinds use 7 with PreviewLambdas.
 */
public final class SharedDataContent implements Function2<Object, Object, Object> {
    public final int kind;
    /**
     * Used both as the changedInstance key and as the data captured by every SharedDataAction
     * built here.
     */
    public final SharedData sharedData;

    public SharedDataContent(SharedData sharedData, int kind) {
        this.kind = kind;
        this.sharedData = sharedData;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                // changedArg must be a Number. Only its two lowest bits reach the skip check, so 2 or 6
                // qualify while 1 or 3 do not.
                int detailFlags = ((Number) changedArg).intValue();
                // Skip when the composer reports nothing changed.
                if ((detailFlags & 3) == 2) {
                    // The composer must be a ComposerImpl, because the skip check and remember
                    // calls use its concrete methods. Any other Composer throws
                    // ClassCastException.
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        // Leaving here builds no button, and Unit is still returned.
                        break;
                    }
                }
                ComposerImpl composerImpl2 = (ComposerImpl) composer;
                // Each branch opens its group with its own fixed key, and the end(false) below
                // must close that group before TextButton runs.
                composerImpl2.startReplaceGroup(-1559470696);
                // changedInstance compares sharedData by identity with the value recorded at this
                // slot on the previous pass, so an equal but distinct SharedData still counts as
                // changed.
                boolean detailDataChanged = composerImpl2.changedInstance(sharedData);
                Object next = composerImpl2.rememberedValue();
                // A new SharedDataAction is built only when changedInstance reports sharedData or rememberedValue() returns
                // Empty. Otherwise the object from rememberedValue() is reused.
                if (detailDataChanged || next == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                    // For example, on the first composition rememberedValue() is Empty, so an
                    // action of kind 2 is built and stored. On a later pass with the same
                    // sharedData both tests fail and the stored action is returned instead.
                    SharedDataAction action = new SharedDataAction(sharedData, 2);
                    composerImpl2.updateRememberedValue(action);
                    next = action;
                }
                Function0 action3 = (Function0) next;
                composerImpl2.end(false);
                
                // Only onClick and the content lambda are supplied, and the modifier and other
                // options are passed as null or false.
                androidx.compose.material3.ButtonKt.TextButton(action3, null, false, null, null, null, DetailLambdas.buttonContent, composerImpl2, 805306368, 510);
                break;
                
            case 1:
                Composer composer2 = (Composer) composerArg;
                int homeFlags = ((Number) changedArg).intValue();
                if ((homeFlags & 3) == 2) {
                    ComposerImpl composerImpl3 = (ComposerImpl) composer2;
                    if (composerImpl3.getSkipping()) {
                        composerImpl3.skipToGroupEnd();
                        break;
                    }
                }
                ComposerImpl composerImpl4 = (ComposerImpl) composer2;
                composerImpl4.startReplaceGroup(-387772139);
                boolean homeDataChanged = composerImpl4.changedInstance(sharedData);
                Object next2 = composerImpl4.rememberedValue();
                // Same reuse rule as kind 0, building SharedDataAction kind 4.
                if (homeDataChanged || next2 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                    SharedDataAction action4 = new SharedDataAction(sharedData, 4);
                    composerImpl4.updateRememberedValue(action4);
                    next2 = action4;
                }
                Function0 action6 = (Function0) next2;
                composerImpl4.end(false);
                
                androidx.compose.material3.ButtonKt.TextButton(action6, null, false, null, null, null, HomeLambdas.buttonContent, composerImpl4, 805306368, 510);
                break;
                
            // Covers every kind other than 0 and 1, including negative values.
            default:
                Composer composer3 = (Composer) composerArg;
                int previewFlags = ((Number) changedArg).intValue();
                if ((previewFlags & 3) == 2) {
                    ComposerImpl composerImpl5 = (ComposerImpl) composer3;
                    if (composerImpl5.getSkipping()) {
                        composerImpl5.skipToGroupEnd();
                        break;
                    }
                }
                ComposerImpl composerImpl6 = (ComposerImpl) composer3;
                composerImpl6.startReplaceGroup(-78695901);
                boolean previewDataChanged = composerImpl6.changedInstance(sharedData);
                Object next3 = composerImpl6.rememberedValue();
                // Same reuse rule as kind 0, building SharedDataAction kind 7.
                if (previewDataChanged || next3 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                    SharedDataAction action7 = new SharedDataAction(sharedData, 7);
                    composerImpl6.updateRememberedValue(action7);
                    next3 = action7;
                }
                Function0 action9 = (Function0) next3;
                composerImpl6.end(false);
                
                // PreviewLambdas supplies the label content here, as DetailLambdas and HomeLambdas
                // do for kinds 0 and 1.
                androidx.compose.material3.ButtonKt.TextButton(action9, null, false, null, null, null, PreviewLambdas.buttonContent, composerImpl6, 805306368, 510);
                break;
        }
        return Unit.INSTANCE;
    }
}
