/*
 * Shows the privacy policy screen in its own activity by giving setContent a composable built from
 * PrivacyPolicyContent.
 */
package com.alvelor.top;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class PrivacyPolicyActivity extends ComponentActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first so the activity is set up before setContent attaches Compose
        // content. The null argument means no parent composition is given.
        super.onCreate(savedInstanceState);
        // Uses PrivacyPolicyContent case 1, which wraps the case 0 screen in AppTheme.
        androidx.activity.compose.ComponentActivityKt.setContent(this, null, (kotlin.jvm.functions.Function2)
                ComposableLambdaKt.composableLambdaInstance(
                        1964215885,
                        true,
                        new PrivacyPolicyContent(this, 1)
                )
        );
    }
}
