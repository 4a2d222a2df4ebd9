/*
 * Sets the view model's loading flag to false, ending the loading state.
 */
package com.alvelor.top.screens

class ReceiveMessageClosed(private val viewModel: WebSocketViewModel) {
    operator fun invoke() {
        viewModel.isLoading.value = false
    }
}
