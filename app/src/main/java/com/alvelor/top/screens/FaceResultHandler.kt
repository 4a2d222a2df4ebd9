package com.alvelor.top.screens

import android.util.Log
import androidx.compose.runtime.MutableState
import com.alvelor.top.SharedData

/**
 * Applies the face-shape request result. A parsed response is stored and shown; anything else
 * becomes a message.
 */
class FaceResultHandler(
    val sharedData: SharedData,
    val faceDataState: MutableState<FaceDataResponse?>,
    val resultLoadedState: MutableState<Boolean>,
    val showResultState: MutableState<Boolean>,
    val messageTextState: MutableState<String>,
    val messageVisibleState: MutableState<Boolean>
) : (Result<FaceDataResponse?>) -> Unit {

    override fun invoke(result: Result<FaceDataResponse?>) {
        // A null value is not a Failure, so it takes the success branch and ends in the
        // parse-failure message.
        if (result.isSuccess) {
            val faceDataResponse = result.getOrNull()
            Log.d("detectFaceShape", "faceDataResponse = $faceDataResponse")
            if (faceDataResponse != null) {
                // The response is stored before the two flags turn true. The remaining count drops
                // only for a non-null response; a failed request or a null result uses none.
                faceDataState.value = faceDataResponse
                sharedData.decrementRemainingTimes()
                resultLoadedState.value = true
                showResultState.value = true
            } else {
                showMessage(messageTextState, messageVisibleState, "解析结果失败")
            }
        } else {
            // Falls back to the fixed text when there is no throwable or it has no message.
            val message = result.exceptionOrNull()?.message ?: "网络请求失败"
            showMessage(messageTextState, messageVisibleState, message)
        }
    }
}
