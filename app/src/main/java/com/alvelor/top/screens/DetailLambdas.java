/*
 * Builds five composable lambda instances once, during class initialization, with false passed as
 * the tracked argument. Each wraps a body from ScreenComposableSingletons or ScreenDialogContent
 * under its own fixed integer key.
 */
package com.alvelor.top.screens;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class DetailLambdas {

    public static final androidx.compose.runtime.internal.ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(77630784, false, ScreenComposableSingletons.lambda2);
    public static final androidx.compose.runtime.internal.ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-1625529068, false, ScreenComposableSingletons.lambda3);
    /**
     * This is the only body here taken from ScreenDialogContent. The others come from
     * ScreenComposableSingletons.
     */
    public static final androidx.compose.runtime.internal.ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-1993684773, false, ScreenDialogContent.lambda3);
    public static final androidx.compose.runtime.internal.ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(395315919, false, ScreenComposableSingletons.lambda4);
    public static final androidx.compose.runtime.internal.ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(903599174, false, ScreenComposableSingletons.lambda5);
}
