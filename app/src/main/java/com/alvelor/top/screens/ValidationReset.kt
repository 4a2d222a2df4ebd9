package com.alvelor.top.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import com.alvelor.top.SharedData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun validationReset(
    sharedData: SharedData,
    isValidatingState: MutableState<Boolean>,
    pendingImageState: MutableState<ImageBitmap?>
) {
    // Only the shared-data reset runs on Main; the two flags below are set on the caller's
    // dispatcher.
    withContext(Dispatchers.Main) {
        resetSharedData(sharedData)
    }
    isValidatingState.value = false
    pendingImageState.value = null
}

/**
 * The long-hair cut is over (the short base is stored or not): the image-source sheet, which shares
 * the loading flag, stays closed.
 */
private fun resetSharedData(sharedData: SharedData) {
    sharedData.setLoading(false)
}
