package com.alvelor.top.screens;

import androidx.compose.material3.K1_2;

import functions.ComposableFunction2;
import functions.Function0Ref;

/**
 * variant chooses both the body and how argument is cast: 0 expects a V_2, 1 a String, and any
 * other value a Function0Ref.
 */
public final class SwitchingLambda implements ComposableFunction2 {
   public final int variant;
   public final Object argument;

   public SwitchingLambda(int variant, Object argument) {
      this.variant = variant;
      this.argument = argument;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch (this.variant) {
         case 0: {
            androidx.compose.runtime.i_2 composer = (androidx.compose.runtime.i_2) composerArg;
            // When the low two bits of the flags equal 2 and D() returns true, R() is called and
            // the body is skipped.
            if ((((Number) changedArg).intValue() & 3) == 2) {
               androidx.compose.runtime.m_2 composerImpl = (androidx.compose.runtime.m_2) composer;
               if (composerImpl.D()) {
                  composerImpl.R();
                  break;
               }
            }

            androidx.compose.runtime.m_2 composerImpl = (androidx.compose.runtime.m_2) composer;
            composerImpl.X(-1619731556);
            Object remembered = composerImpl.N();
            // The action is built only while the slot holds h.a and is never rebuilt, so a later
            // argument keeps the first FlagSetterAction.
            if (remembered == androidx.compose.runtime.h.a) {
               remembered = new FlagSetterAction((androidx.compose.runtime.V_2) this.argument, 17);
               composerImpl.h0(remembered);
            }

            Function0Ref onClick = (Function0Ref) remembered;
            composerImpl.q(false);
            androidx.compose.material3.d.i(onClick, null, false, null, null, null, ScreenLambdas2.titleLambda, composerImpl, 805306374, 510);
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

            // Shows argument as text; every other parameter is passed as zero, null or false.
            K1_2.b((String) this.argument, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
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

            // The click comes from argument, while the content is always previewLambda.
            Function0Ref onClick = (Function0Ref) this.argument;
            androidx.compose.runtime.internal.a_2 content = ScreenLambdas2.previewLambda;
            androidx.compose.material3.d.g(onClick, null, false, null, content, composer, 196608, 30);
         }
      }

      return kotlin.r.a;
   }
}
