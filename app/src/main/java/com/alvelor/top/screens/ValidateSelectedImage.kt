/*
 * Acts on the hair-length check of a selected photo. A failure shows a retry message. Any success
 * value other than "long" opens the dialog. Both of those run the shared UI change on Main, then
 * clear the validating flag and the pending image. A "long" result starts a background hair
 * transfer instead. The transfer's result goes to transToShort along with a callback that runs
 * validationReset, so the two local states stay set until that path ends.
 */
package com.alvelor.top.screens

import android.graphics.Bitmap
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import com.alvelor.top.SharedData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun validateSelectedImage(
    hairLength: MyResult<String>,
    bitmap: Bitmap,
    openId: String?,
    sharedData: SharedData,
    isValidatingState: MutableState<Boolean>,
    pendingImageState: MutableState<ImageBitmap?>,
    uploadJobState: MutableState<Job?>,
    messageTextState: MutableState<String?>,
    showMessageState: MutableState<Boolean>
) {
    when (hairLength) {
        is MyResult.Success -> {
            // Only the exact string "long" takes the transfer path; any other success value is
            // treated as passing.
            if (hairLength.value == "long") {
                Log.d("applyHairstyle", "result.value == long")
                // Invoked when the hair transfer finishes, resets the validation state
                val onTransferDone: suspend (Boolean) -> Unit = {
                    validationReset(sharedData, isValidatingState, pendingImageState)
                }
                // Cancelling first keeps at most one live transfer tracked in uploadJobState, so
                // an earlier upload cannot finish later and reset state mid-run.
                uploadJobState.value?.cancel()
                // The transfer's answer goes to transToShort on a Default scope (HairstyleScreenCallback mode 0).
                val onTransferResult = { r: MyResult<Bitmap> -> CoroutineScope(Dispatchers.Default).launch { transToShort(r, sharedData, onTransferDone) } }
                // The validating flag and pending image are deliberately left as they are here;
                // only the transfer callback chain clears them.
                uploadJobState.value =
                    CoroutineScope(Dispatchers.IO).launch {
                        hairtrans(bitmap, "15_II", openId.orEmpty()) { onTransferResult(it) }
                    }
            } else {
                Log.d("applyHairstyle", "result.value == ${hairLength.value}")
                // Shared dialog state is switched on Main, while the two local states below are
                // written on the caller's context.
                withContext(Dispatchers.Main) {
                    validationSuccess(sharedData)
                }
                isValidatingState.value = false
                pendingImageState.value = null
            }
        }

        is MyResult.Failure -> {
            Log.d("applyHairstyle", "MyResult.Failure")
            withContext(Dispatchers.Main) {
                validationFailure(sharedData, messageTextState, showMessageState)
            }
            isValidatingState.value = false
            pendingImageState.value = null
        }
    }
}
