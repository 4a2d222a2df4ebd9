/*
 * Builds two composable lambda instances from ScreenDialogContent bodies when the class is first
 * initialized, keeping them in static fields.
 */
package com.alvelor.top.screens;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class MainLambdas {

    public static final androidx.compose.runtime.internal.ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(1855544447, false, ScreenDialogContent.lambda6);
    public static final androidx.compose.runtime.internal.ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-859370269, false, ScreenDialogContent.lambda7);

    static {
        ComposableLambdaKt.composableLambdaInstance(-1041450009, false, ScreenDialogContent.lambda8);
        ComposableLambdaKt.composableLambdaInstance(1367165899, false, ScreenDialogContent.lambda9);
    }
}
