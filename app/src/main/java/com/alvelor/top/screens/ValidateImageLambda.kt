/*
 * Hands a callback's MyResult<String> to background validation. Each invoke launches one job on
 * Dispatchers.Default, and that job gets the bitmap, openId, SharedData and five star-projected
 * Compose states held by the lambda. The job builder casts each state to its concrete type
 * (Boolean, ImageBitmap?, Job?, String?, Boolean) before calling validateSelectedImage.
 */
package com.alvelor.top.screens

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import com.alvelor.top.SharedData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 验证图片 Lambda
 */
@Suppress("UNCHECKED_CAST")
class ValidateImageLambda(
    val bitmap: Bitmap,
    val openId: String,
    val data: SharedData,
    val uploadingState: MutableState<*>,
    val pendingImageState: MutableState<*>,
    val uploadJobState: MutableState<*>,
    val messageTextState: MutableState<*>,
    val showMessageState: MutableState<*>
) : (Any?) -> Any? {
    /**
     * This is fire-and-forget: it returns Unit before validation ends. obj must be a MyResult, and
     * all five states pass to the job.
     */
    override fun invoke(obj: Any?): Any? {
        // Only the MyResult part of this cast is checked at run time. Its String type argument is
        // erased, so a result carrying another payload type passes here.
        val result = obj as MyResult<String>
        // Each call builds a new scope with no parent job, so repeated calls start independent
        // jobs.
        CoroutineScope(Dispatchers.Default).launch(
            block = ValidateSelectedImageJob(result, bitmap, openId, data, uploadingState, pendingImageState, uploadJobState, messageTextState, showMessageState)
        )
        return Unit
    }
}

/** The job the lambda launches: the hair-length answer goes to validateSelectedImage. */
@Suppress("UNCHECKED_CAST")
private fun ValidateSelectedImageJob(
    result: MyResult<String>, bitmap: Bitmap, openId: String, data: SharedData, uploadingState: MutableState<*>,
    pendingImageState: MutableState<*>, uploadJobState: MutableState<*>, messageTextState: MutableState<*>, showMessageState: MutableState<*>
): suspend CoroutineScope.() -> Unit = {
    validateSelectedImage(
        result, bitmap, openId, data, uploadingState as MutableState<Boolean>, pendingImageState as MutableState<ImageBitmap?>,
        uploadJobState as MutableState<Job?>, messageTextState as MutableState<String?>, showMessageState as MutableState<Boolean>
    )
}
