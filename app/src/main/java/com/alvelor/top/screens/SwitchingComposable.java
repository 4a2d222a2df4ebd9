package com.alvelor.top.screens;

import androidx.compose.material3.T1_2;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.alvelor.top.SharedData;

import functions.ComposableFunction2;
import functions.Function0Ref;

/**
 * One class holds three composable bodies, chosen by variant. How primary and secondary are cast
 * depends on the variant: 0 takes SharedData and a V_2, 1 takes a navController and a V_2, and any
 * other value takes a String and a Function0Ref.
 */
public final class SwitchingComposable implements ComposableFunction2 {
   public final int variant;
   public final Object primary;
   public final Object secondary;

   /**
    * The parameter order differs from the field order: variant is the second argument.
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
            androidx.compose.runtime.i_2 composer = (androidx.compose.runtime.i_2) composerArg;
            // When the low two bits of the flags equal 2 (for example 6 & 3 = 2) and D() returns
            // true, R() is called and nothing else in this branch runs.
            if ((((Number) changedArg).intValue() & 3) == 2) {
               androidx.compose.runtime.m_2 composerImpl = (androidx.compose.runtime.m_2) composer;
               if (composerImpl.D()) {
                  composerImpl.R();
                  break;
               }
            }

            androidx.compose.runtime.m_2 composerImpl = (androidx.compose.runtime.m_2) composer;
            composerImpl.X(-1619742028);
            SharedData sharedData = (SharedData) this.primary;
            boolean changed = composerImpl.h(sharedData);
            Object remembered = composerImpl.N();
            // The action is rebuilt only when h reports a changed sharedData or the slot still
            // holds h.a. A different secondary on its own keeps the old action.
            if (changed || remembered == androidx.compose.runtime.h.a) {
               remembered = new SharedDataAction(sharedData, (androidx.compose.runtime.V_2) this.secondary, 2);
               composerImpl.h0(remembered);
            }

            Function0Ref onClick = (Function0Ref) remembered;
            composerImpl.q(false);
            androidx.compose.material3.d.i(onClick, null, false, null, null, null, ScreenLambdas2.headerLambda, composerImpl, 805306368, 510);
            break;
         }
         case 1: {
            androidx.compose.runtime.i_2 composer = (androidx.compose.runtime.i_2) composerArg;
            if ((((Number) changedArg).intValue() & 3) == 2) {
               androidx.compose.runtime.m_2 composerImpl = (androidx.compose.runtime.m_2) composer;
               if (composerImpl.D()) {
                  composerImpl.R();
                  break;
               }
            }

            androidx.compose.runtime.m_2 composerImpl = (androidx.compose.runtime.m_2) composer;
            composerImpl.X(1259650602);
            androidx.navigation.s_2 navController = (androidx.navigation.s_2) this.primary;
            boolean changed = composerImpl.h(navController);
            Object remembered = composerImpl.N();
            // The same reuse rule applies here, keyed on navController only.
            if (changed || remembered == androidx.compose.runtime.h.a) {
               remembered = new ActionRunner(navController, 4, (androidx.compose.runtime.V_2) this.secondary);
               composerImpl.h0(remembered);
            }

            Function0Ref onClick = (Function0Ref) remembered;
            composerImpl.q(false);
            androidx.compose.material3.d.i(onClick, null, false, null, null, null, ScreenLambdas2.dialogLambda, composerImpl, 805306368, 510);
            break;
         }
         default: {
            androidx.compose.runtime.i_2 composer = (androidx.compose.runtime.i_2) composerArg;
            if ((((Number) changedArg).intValue() & 3) == 2) {
               androidx.compose.runtime.m_2 composerImpl = (androidx.compose.runtime.m_2) composer;
               if (composerImpl.D()) {
                  composerImpl.R();
                  break;
               }
            }

            // Both inner lambdas are remembered under fixed keys. primary becomes the text in
            // SwitchingLambda variant 1, and secondary becomes the click in variant 2.
            androidx.compose.material3.h.b(ComposableLambdaKt.rememberComposableLambda(1693029921, true, new SwitchingLambda(1, (String) this.primary), composer, 54), null, ComposableLambdaKt.rememberComposableLambda(1816311587, true, new SwitchingLambda(2, (Function0Ref) this.secondary), composer, 54), null, 0.0F, null, T1_2.a(composer), composer, 390, 186);
         }
      }

      return kotlin.r.a;
   }
}
