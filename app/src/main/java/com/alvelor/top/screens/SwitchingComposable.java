/*
 * Renders one of three pieces of screen chrome from a single Compose lambda class. Variants 0 and
 * 1 each emit a TextButton whose click action is built from primary and secondary and kept in the
 * composition, keyed on primary alone. The default variant emits a TopAppBar whose title and
 * navigationIcon slots are SwitchingLambda bodies built from primary and secondary. Every branch
 * first checks the skip flags, and primary and secondary are cast only inside invoke, so a
 * mismatched pair fails during composition, not at construction.
 */
package com.alvelor.top.screens;

import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.alvelor.top.SharedData;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

/**
 * One class holds three composable bodies, chosen by variant. How primary and secondary are cast
 * depends on the variant: 0 takes SharedData and a MutableState, 1 takes a navController and a MutableState, and any
 * other value takes a String and a Function0.
 */
public final class SwitchingComposable implements ComposableFunction2 {
   public final int variant;
   public final Object primary;
   public final Object secondary;

   /**
    * Argument order is primary, variant, secondary, unlike SwitchingLambda, whose constructor
    * takes variant first.
    */
   public SwitchingComposable(Object primary, int variant, Object secondary) {
      this.variant = variant;
      this.primary = primary;
      this.secondary = secondary;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch (this.variant) {
         case 0: {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
            // When the low two bits of the flags equal 2 (for example 6 & 3 = 2) and getSkipping() returns
            // true, skipToGroupEnd() is called and nothing else in this branch runs.
            if ((((Number) changedArg).intValue() & 3) == 2) {
               // Casting to ComposerImpl relies on the runtime passing its concrete composer; any
               // other Composer implementation makes this throw ClassCastException.
               androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
               if (composerImpl.getSkipping()) {
                  composerImpl.skipToGroupEnd();
                  break;
               }
            }

            androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
            // This replace group wraps only the remember lookup, and end(false) must close it
            // before TextButton is called so the button's own groups stay outside it.
            composerImpl.startReplaceGroup(-1619742028);
            SharedData sharedData = (SharedData) this.primary;
            boolean changed = composerImpl.changedInstance(sharedData);
            Object remembered = composerImpl.rememberedValue();
            // The action is rebuilt only when changedInstance reports a changed sharedData or the slot still
            // holds Composer.Empty. A different secondary on its own keeps the old action.
            if (changed || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
               // The new action captures the current sharedData and secondary state and is stored
               // with updateRememberedValue, so later compositions reuse it until the condition
               // above holds again.
               remembered = new SharedDataAction(sharedData, (androidx.compose.runtime.MutableState) this.secondary, 2);
               composerImpl.updateRememberedValue(remembered);
            }

            Function0 onClick = (Function0) remembered;
            composerImpl.end(false);
            androidx.compose.material3.ButtonKt.TextButton(onClick, null, false, null, null, null, ScreenLambdas2.headerLambda, composerImpl, 805306368, 510);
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

            androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
            composerImpl.startReplaceGroup(1259650602);
            androidx.navigation.NavHostController navController = (androidx.navigation.NavHostController) this.primary;
            boolean changed = composerImpl.changedInstance(navController);
            Object remembered = composerImpl.rememberedValue();
            // As in branch 0, a new ActionRunner is built only for a changed navController or an
            // empty slot, so a new secondary state alone keeps the previous runner.
            if (changed || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
               remembered = new ActionRunner(navController, 4, (androidx.compose.runtime.MutableState) this.secondary);
               composerImpl.updateRememberedValue(remembered);
            }

            Function0 onClick = (Function0) remembered;
            composerImpl.end(false);
            androidx.compose.material3.ButtonKt.TextButton(onClick, null, false, null, null, null, ScreenLambdas2.dialogLambda, composerImpl, 805306368, 510);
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

            // The two slot bodies go through rememberComposableLambda under fixed keys, so each
            // keeps its identity across recompositions while picking up the current String title
            // and Function0 handler from this instance.
            androidx.compose.material3.AppBarKt.TopAppBar(ComposableLambdaKt.rememberComposableLambda(1693029921, true, new SwitchingLambda(1, (String) this.primary), composer, 54), null, ComposableLambdaKt.rememberComposableLambda(1816311587, true, new SwitchingLambda(2, (Function0) this.secondary), composer, 54), null, 0.0F, null, TopAppBarDefaults.INSTANCE.topAppBarColors(composer), composer, 390, 186);
         }
      }

      return kotlin.Unit.INSTANCE;
   }
}
