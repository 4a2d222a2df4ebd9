/*
 * Supplies small composable bodies for buttons and bars, picked by variant. 0 renders a TextButton
 * whose click action is remembered once, 1 renders argument as plain Text, and any other value
 * renders an IconButton with ScreenLambdas2.previewLambda as content and argument as the click
 * handler. Each branch first honours the skip flags, and argument is cast only inside invoke, so a
 * wrong type surfaces as ClassCastException during composition.
 */
package com.alvelor.top.screens;

import androidx.compose.material3.TextKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

/**
 * variant chooses both the body and how argument is cast: 0 expects a MutableState, 1 a String, and any
 * other value a Function0.
 */
public final class SwitchingLambda implements ComposableFunction2 {
   public final int variant;
   public final Object argument;

   /**
    * Takes variant first, unlike SwitchingComposable, whose constructor takes primary first.
    */
   public SwitchingLambda(int variant, Object argument) {
      this.variant = variant;
      this.argument = argument;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch (this.variant) {
         case 0: {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
            // When the low two bits of the flags equal 2 and getSkipping() returns true, skipToGroupEnd() is called and
            // the body is skipped.
            if ((((Number) changedArg).intValue() & 3) == 2) {
               androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
               if (composerImpl.getSkipping()) {
                  composerImpl.skipToGroupEnd();
                  break;
               }
            }

            // The cast relies on the runtime passing its concrete ComposerImpl.
            androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
            // The group brackets only the remember lookup; end(false) closes it before TextButton
            // so the button's groups are not nested inside it.
            composerImpl.startReplaceGroup(-1619731556);
            Object remembered = composerImpl.rememberedValue();
            // The action is built only while the slot holds Composer.Empty and is never rebuilt, so a later
            // argument keeps the first FlagSetterAction.
            if (remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
               remembered = new FlagSetterAction((androidx.compose.runtime.MutableState) this.argument, 17);
               composerImpl.updateRememberedValue(remembered);
            }

            Function0 onClick = (Function0) remembered;
            composerImpl.end(false);
            androidx.compose.material3.ButtonKt.TextButton(onClick, null, false, null, null, null, ScreenLambdas2.titleLambda, composerImpl, 805306374, 510);
            break;
         }
         case 1: {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
            if ((((Number) changedArg).intValue() & 3) == 2) {
               androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
               if (composerImpl.getSkipping()) {
                  composerImpl.skipToGroupEnd();
                  break;
               }
            }

            // Only the string is supplied; every other Text parameter is passed as null, 0 or
            // false.
            TextKt.Text((String) this.argument, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            break;
         }
         default: {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
            if ((((Number) changedArg).intValue() & 3) == 2) {
               androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
               if (composerImpl.getSkipping()) {
                  composerImpl.skipToGroupEnd();
                  break;
               }
            }

            // Unlike variant 0, the handler is read from argument on every invoke and is not
            // remembered, so a changed argument takes effect on the next composition.
            Function0 onClick = (Function0) this.argument;
            androidx.compose.runtime.internal.ComposableLambda content = ScreenLambdas2.previewLambda;
            androidx.compose.material3.IconButtonKt.IconButton(onClick, null, false, null, content, composer, 196608, 30);
         }
      }

      return kotlin.Unit.INSTANCE;
   }
}
