/*
 * Handles the face-shape detection action as a no-argument function object. It stops when the
 * remaining-tries count is zero or below, and asks for an image when none is selected. Otherwise
 * it marks loading, encodes the selected bitmap as JPEG bytes, and passes them to
 * detectFaceShapeRequest in a coroutine on the main dispatcher. The request also receives the
 * result, message and loading states to update.
 */
package com.alvelor.top.screens

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.alvelor.top.FaceDataWrapper
import com.alvelor.top.SharedData
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DetectFaceShapeAction(
    private val remainingTriesState: MutableState<Int>,
    private val messageState: MutableState<String>,
    private val messageVisibleState: MutableState<Boolean>,
    private val selectedBitmapState: MutableState<Bitmap?>,
    private val isLoadingState: MutableState<Boolean>,
    private val sharedData: SharedData,
    private val resultLoadedState: MutableState<Boolean>,
    private val showResultState: MutableState<Boolean>,
    private val faceResultState: MutableState<FaceDataResponse?>,
    private val context: Context,
    private val elderlyNameState: State<String>
) : () -> Unit {
    override fun invoke() {
        // A count of zero or less, such as 0 after the last try, stops here before any bitmap is
        // read; this method never changes the count.
        if (remainingTriesState.value <= 0) {
            MessageUtils.showMessage(
                messageState,
                messageVisibleState,
                "当天试用次数已用完，请明天再来"
            )
            return
        }

        // The elvis branch runs only when no bitmap is selected, because the let block returns the
        // non-null Job from launch.
        selectedBitmapState.value?.let { bitmap ->
            isLoadingState.value = true
            // Compression runs on the calling thread before the coroutine starts, so the request
            // gets a fixed byte snapshot; quality is 80 on the 0 to 100 JPEG scale.
            val byteArray = ByteArrayOutputStream().let { stream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream)
                stream.toByteArray()
            }
            // 在主线程作用域中启动人脸脸型检测
            CoroutineScope(Dispatchers.Main).launch(
                block = {
                    detectFaceShapeRequest(
                        byteArray, sharedData, faceResultState, resultLoadedState, showResultState,
                        messageState, messageVisibleState, context, elderlyNameState, isLoadingState
                    )
                }
            )

        } ?: MessageUtils.showMessage(
            messageState,
            messageVisibleState,
            "请选择一张图片"
        )
    }
}
