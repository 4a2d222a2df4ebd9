/*
 * Holds one shared composable lambda wrapping ButtonContent.gotItButtonContent, created once when
 * the class initializes.
 */
package com.alvelor.top;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SharedComposableLambdas {

    public static final androidx.compose.runtime.internal.ComposableLambda SHARED_CONTENT =
        ComposableLambdaKt.composableLambdaInstance(859947426, false, ButtonContent.gotItButtonContent);
}
