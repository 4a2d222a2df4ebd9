/*
 * Builds six composable lambda instances, each keyed by a fixed integer, when the class is first
 * initialized. Two of them also have static getters.
 */
package com.alvelor.top.screens;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PreviewLambdas {

    public static final androidx.compose.runtime.internal.ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-1231010527, false, ScreenComposableSingletons.lambda11);
    public static final androidx.compose.runtime.internal.ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(1314769494, false, ScreenComposableSingletons.lambda12);
    /**
     * The only body here from ScreenDialogContent; the other five come from
     * ScreenComposableSingletons.
     */
    public static final androidx.compose.runtime.internal.ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-1221381777, false, ScreenDialogContent.lambda5);
    public static final androidx.compose.runtime.internal.ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(1312343547, false, ScreenComposableSingletons.lambda13);
    public static final androidx.compose.runtime.internal.ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(659037540, false, ScreenComposableSingletons.lambda14);
    public static final androidx.compose.runtime.internal.ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(736184473, false, ScreenComposableSingletons.lambda15);

    /**
     * Only lambda1 and lambda3 have accessors. The other four are reached through their public
     * static fields.
     */
    public static androidx.compose.runtime.internal.ComposableLambda getLambda1() {
        return lambda1;
    }

    public static androidx.compose.runtime.internal.ComposableLambda getLambda3() {
        return lambda3;
    }
}
