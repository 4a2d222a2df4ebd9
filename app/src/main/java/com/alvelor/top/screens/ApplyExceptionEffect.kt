/*
 * Shows an exception thrown while applying a hairstyle as an on-screen message, prefixed with an
 * error label, through ScreenMessageUtil.showMessage using the given message and visibility
 * states.
 */
package com.alvelor.top.screens

import androidx.compose.runtime.MutableState

private class ApplyExceptionEffect(
    private val exception: Exception,
    private val messageState: MutableState<String?>,
    private val showMessageState: MutableState<Boolean>,
) {
    operator fun invoke() {
        // A null exception message appears as the text null.
        val message = "发生错误: ${exception.message}"
        ScreenMessageUtil.showMessage(messageState, showMessageState, message)
    }
}

/** The branch of applyHairstyle for a thrown exception. */
@Suppress("UNCHECKED_CAST")
internal fun handleException(e: Exception, messageState: MutableState<String>, showMessageState: MutableState<Boolean>) =
    ApplyExceptionEffect(e, messageState as MutableState<String?>, showMessageState).invoke()
