/*
 * Repeatedly calls MessageUtils.updateAnimationFrame with the scan states, about every 10 ms after
 * an initial 10 ms wait, while its coroutine is active and isScanning was passed as true.
 */
package com.alvelor.top.screens

import android.graphics.RectF
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

suspend fun scanAnimation(
    isScanning: Boolean,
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
    if (!isScanning) return
    delay(10L)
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
        // isScanning is a parameter, so this sees the same value as the first check; the loop
        // stops when its coroutine is cancelled.
        if (!isScanning) return
        delay(10L)
    }
}
