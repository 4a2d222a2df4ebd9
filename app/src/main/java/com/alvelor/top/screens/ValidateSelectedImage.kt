package com.alvelor.top.screens

import android.graphics.Bitmap
import android.util.Log
import androidx.compose.runtime.MutableState
import com.alvelor.top.SharedData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun validateSelectedImage(
    resultNet: MyResult<String>,
    bitmap: Bitmap,
    applyHairtrans: String?,
    sharedData: SharedData,
    isValidatingState: MutableState<Boolean>,
    validationJobState: MutableState<String?>,
    lastNetWorkCallbackState: MutableState<Job?>,
    lastNetWorkMessageState: MutableState<String?>,
    isLoadingState: MutableState<Boolean>
) {
    when (resultNet) {
        is MyResult.Success -> {
            // For "long", the validation flags stay set until the transfer callback runs
            // validationReset.
            if (resultNet.value == "long") {
                Log.d("applyHairstyle", "result.value == long")
                // Invoked when the hair transfer finishes, resets the validation state
                val callback: suspend (Boolean) -> Unit = {
                    validationReset(sharedData, isValidatingState, validationJobState)
                }
                // Cancel the previous job before replacing it, so an earlier transfer does not
                // keep running untracked.
                lastNetWorkCallbackState.value?.cancel()
                // The transfer's answer goes to transToShort on a Default scope (HairstyleScreenCallback mode 0).
                val callBack = { r: MyResult<Bitmap> -> CoroutineScope(Dispatchers.Default).launch { transToShort(r, sharedData, callback) } }
                lastNetWorkCallbackState.value =
                    CoroutineScope(Dispatchers.IO).launch {
                        hairtrans(bitmap, "15_II", applyHairtrans.orEmpty()) { callBack(it) }
                    }
            } else {
                Log.d("applyHairstyle", "result.value == ${resultNet.value}")
                withContext(Dispatchers.Main) {
                    validationSuccess(sharedData)
                }
                isValidatingState.value = false
                validationJobState.value = null
            }
        }

        is MyResult.Failure -> {
            Log.d("applyHairstyle", "MyResult.Failure")
            withContext(Dispatchers.Main) {
                // Receives the network message and loading states, not the validation flag, which
                // is cleared below.
                validationFailure(sharedData, lastNetWorkMessageState, isLoadingState)
            }
            isValidatingState.value = false
            validationJobState.value = null
        }
    }
}
