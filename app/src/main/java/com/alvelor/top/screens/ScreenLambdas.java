/*
 * Builds three composable lambda instances with fixed keys, two from ScreenDialogContent bodies
 * and one from ScreenComposableSingletons, during class initialization.
 */
package com.alvelor.top.screens;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ScreenLambdas {

    public static final androidx.compose.runtime.internal.ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-1737041463, false, ScreenDialogContent.lambda1);
    public static final androidx.compose.runtime.internal.ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(1434591719, false, ScreenDialogContent.lambda2);
    public static final androidx.compose.runtime.internal.ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-153785083, false, ScreenComposableSingletons.lambda1);
}
