package com.alvelor.top.screens

import android.graphics.RectF
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

suspend fun runScanUpdates(
    onFrame: () -> Unit,
    faceState: MutableState<*>,
    resultState: MutableState<*>,
    progressState: MutableState<Int>,
    alphaState: MutableState<Float>,
    boundsState: MutableState<RectF>,
    offsetState: MutableState<Float>,
    jobState: MutableState<Job?>,
    runningState: MutableState<Boolean>
) {
    // This loop has no exit of its own and ends only when its coroutine is cancelled.
    while (true) {
        MessageUtils.updateAnimationFrame(
            onFrame,
            faceState,
            resultState,
            progressState,
            alphaState,
            boundsState,
            offsetState,
            jobState,
            runningState
        )
        // A 16 ms pause allows about 60 updates per second, plus the time each update takes.
        delay(16L)
    }
}
