/*
 * Holds four MutableStateFlows for the face result page, starting as not loading, with no image,
 * an empty message and no result.
 */
package com.alvelor.top.screens

import android.graphics.Bitmap
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * State of the face result page: nothing on it loads or changes yet, so every flow keeps its start
 * value.
 */
class FaceResultState {
    val isLoading = MutableStateFlow(false)
    val resultImage = MutableStateFlow<Bitmap?>(null)
    val statusMessage = MutableStateFlow("")
    val hasResult = MutableStateFlow(false)
}
