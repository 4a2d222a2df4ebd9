/*
 * Holds five composable lambdas, each created once when the class initializes by wrapping a
 * Function2 block with composableLambdaInstance under its own integer key. COMPOSABLE_A wraps
 * ComposableSingletons.PLAIN, which renders MainApp. The other fields wrap PREVIEW and blocks from
 * NavComposable and ButtonContent.
 */
package com.alvelor.top;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdas {
    /**
     * PREVIEW's invoke reads this field and passes it to AppTheme, so themed content is this
     * wrapper around PLAIN.
     */
    public static final androidx.compose.runtime.internal.ComposableLambda COMPOSABLE_A =
        ComposableLambdaKt.composableLambdaInstance(-164258537, false, ComposableSingletons.PLAIN);
    public static final androidx.compose.runtime.internal.ComposableLambda COMPOSABLE_B =
        ComposableLambdaKt.composableLambdaInstance(-1199392792, false, ComposableSingletons.PREVIEW);
    public static final androidx.compose.runtime.internal.ComposableLambda COMPOSABLE_C =
        ComposableLambdaKt.composableLambdaInstance(-355192858, false, NavComposable.hairstyleDestination);
    public static final androidx.compose.runtime.internal.ComposableLambda COMPOSABLE_D =
        ComposableLambdaKt.composableLambdaInstance(594323855, false, NavComposable.hairColorDestination);
    public static final androidx.compose.runtime.internal.ComposableLambda COMPOSABLE_E =
        ComposableLambdaKt.composableLambdaInstance(-462957777, false, ButtonContent.backButtonContent);
}
