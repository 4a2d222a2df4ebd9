/*
 * Shows a Failure result from applying a hairstyle as an on-screen message, prefixed with a
 * failure label, through ScreenMessageUtil.showMessage.
 */
package com.alvelor.top.screens

import androidx.compose.runtime.MutableState

private class ApplyFailureEffect(
    private val failure: MyResult.Failure,
    private val messageState: MutableState<String?>,
    private val showMessageState: MutableState<Boolean>,
) {
    operator fun invoke() {
        // Reads the message from the exception inside the Failure, not from the Failure itself.
        val message = "处理失败: ${failure.exception.message}"
        ScreenMessageUtil.showMessage(messageState, showMessageState, message)
    }
}

/** The failure branch of applyHairstyle. */
@Suppress("UNCHECKED_CAST")
internal fun handleFailure(result: MyResult.Failure, messageState: MutableState<String>, showMessageState: MutableState<Boolean>) =
    ApplyFailureEffect(result, messageState as MutableState<String?>, showMessageState).invoke()
