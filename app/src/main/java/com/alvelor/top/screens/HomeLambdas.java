/*
 * Builds six composable lambda instances when the class is first initialized. Each wraps a body
 * from ScreenComposableSingletons or ScreenDialogContent under its own fixed key, with false
 * passed as the tracked argument.
 */
package com.alvelor.top.screens;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class HomeLambdas {

    public static final androidx.compose.runtime.internal.ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-1820801642, false, ScreenComposableSingletons.lambda6);
    /**
     * The only instance here whose body comes from ScreenDialogContent rather than
     * ScreenComposableSingletons.
     */
    public static final androidx.compose.runtime.internal.ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-61985617, false, ScreenDialogContent.lambda4);
    public static final androidx.compose.runtime.internal.ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-1823227589, false, ScreenComposableSingletons.lambda7);
    public static final androidx.compose.runtime.internal.ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(1818433700, false, ScreenComposableSingletons.lambda8);
    public static final androidx.compose.runtime.internal.ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(-1223170051, false, ScreenComposableSingletons.lambda9);
    public static final androidx.compose.runtime.internal.ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(1751215467, false, ScreenComposableSingletons.lambda10);
}
