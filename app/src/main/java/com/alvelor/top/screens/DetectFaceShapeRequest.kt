/*
 * Sends a face photo for detection through MessageUtils.uploadFacePhoto, passing a
 * FaceResultHandler built from the shared data and the result and message states as its callback.
 * Any exception is shown as a message, and busyState is cleared on every exit.
 */
package com.alvelor.top.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.alvelor.top.SharedData

suspend fun detectFaceShapeRequest(
    imageBytes: ByteArray,
    sharedData: SharedData,
    faceDataState: MutableState<*>,
    resultLoadedState: MutableState<*>,
    showResultState: MutableState<Boolean>,
    messageState: MutableState<String>,
    messageVisibleState: MutableState<Boolean>,
    context: Context,
    elderlyNameState: State<String>,
    busyState: MutableState<Boolean>
) {
    try {
        val onResult = FaceResultHandler(
            sharedData,
            faceDataState,
            resultLoadedState,
            showResultState,
            messageState,
            messageVisibleState
        )

        MessageUtils.uploadFacePhoto(
            context,
            elderlyNameState,
            imageBytes,
            onResult
        )
    } catch (e: Exception) {
        // Falls back to a fixed text when the exception carries no message.
        MessageUtils.showMessage(messageState, messageVisibleState, e.message ?: "\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25")
    } finally {
        busyState.value = false
    }
}
