/*
 * Appends the given text to the end of the view model's recommendation value.
 */
package com.alvelor.top.screens

class ReceiveMessageAppend(private val viewModel: WebSocketViewModel, private val message: String) {
    operator fun invoke() {
        viewModel.recommendation.value = viewModel.recommendation.value + message
    }
}
