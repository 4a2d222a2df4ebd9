/*
 * Shows a content-report form with a headline, a prompt asking for the reason, a multiline text
 * field and a submit button. The text field writes each edit straight into reasonState, which
 * holds the entered text. The button hands submission to an ActionCallback built from the scope,
 * the context and both state holders. The button is enabled only while the reason is non-blank.
 */
package com.alvelor.top.screens

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

@Composable
fun ReportFormContent(
    scope: CoroutineScope,
    context: Context,
    reasonState: MutableState<String>,
    errorState: MutableState<Boolean>,
    innerPadding: PaddingValues
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            text = "内容举报",
            modifier = Modifier.padding(bottom = 16.dp),
            style = MaterialTheme.typography.headlineLarge
        )

        Text(
            text = "如发现违规内容，请填写举报原因：",
            modifier = Modifier.padding(bottom = 8.dp),
            style = MaterialTheme.typography.bodyMedium
        )

        // The fixed 150 dp height leaves room for several lines of text, and the label and
        // placeholder content come from ScreenLambdas2.
        TextField(
            value = reasonState.value,
            onValueChange = { reasonState.value = it },
            modifier = Modifier
                .fillMaxWidth()
                .height(150.dp),
            label = ScreenLambdas2.iconLambda,
            placeholder = ScreenLambdas2.chipLambda
        )

        Spacer(modifier = Modifier.height(16.dp))

        // remember is keyed only on scope and context, so the callback is rebuilt when either
        // changes. New reasonState or errorState objects passed with the same keys are not picked
        // up.
        val callback = remember(scope, context) {
            ActionCallback(scope, context, reasonState, errorState)
        }

        // isNotBlank keeps the button disabled for input made only of whitespace, such as three
        // spaces.
        Button(
            onClick = callback,
            modifier = Modifier.fillMaxWidth(),
            enabled = reasonState.value.isNotBlank(),
            content = ScreenLambdas2.listLambda
        )
    }
}
