/*
 * Calls MessageUtils.updateAnimationFrame with the scan states in an endless loop, one frame per
 * 16 ms delay, with no scanning check.
 */
package com.alvelor.top.screens

import android.graphics.RectF
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

suspend fun runScanUpdates(
    onFrame: () -> Unit,
    animationOffsetYState: MutableState<*>,
    animationAlphaState: MutableState<*>,
    progressState: MutableState<Int>,
    sweepOffsetXState: MutableState<Float>,
    boundsState: MutableState<RectF>,
    sweepOffsetYState: MutableState<Float>,
    jobState: MutableState<Job?>,
    scanDoneState: MutableState<Boolean>
) {
    while (true) {
        MessageUtils.updateAnimationFrame(
            onFrame,
            animationOffsetYState,
            animationAlphaState,
            progressState,
            sweepOffsetXState,
            boundsState,
            sweepOffsetYState,
            jobState,
            scanDoneState
        )
        // Cancelling the coroutine stops the loop here at the latest, since delay throws
        // CancellationException; 16 ms gives about 60 frames per second.
        delay(16L)
    }
}
