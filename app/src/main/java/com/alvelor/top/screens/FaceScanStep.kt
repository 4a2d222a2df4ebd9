/*
 * Starts or stops the face-scan animation. When scanning is on and the bounds have a positive
 * width, the states are reset, any earlier job is cancelled, and a new coroutine running
 * scanAnimation is stored in jobState. Otherwise MessageUtils.cancelScanJob is called.
 */
package com.alvelor.top.screens

import android.graphics.RectF
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

suspend fun startScanIfReady(
    isScanning: Boolean,
    boundsState: MutableState<RectF>,
    scope: CoroutineScope,
    progressState: MutableState<Int>,
    sweepOffsetXState: MutableState<Float>,
    sweepOffsetYState: MutableState<Float>,
    scanDoneState: MutableState<Boolean>,
    jobState: MutableState<Job?>,
    onScanComplete: () -> Unit,
    animationOffsetYState: MutableState<*>,
    animationAlphaState: MutableState<*>
) {
    // A zero-width RectF, such as RectF() with all edges at 0, falls through to the cancel branch.
    if (isScanning && boundsState.value.width() > 0f) {
        // Stage, sweeps and scanDoneState are reset so a restarted scan begins from its first frame.
        progressState.value = 1
        sweepOffsetXState.value = 0f
        sweepOffsetYState.value = 0f
        scanDoneState.value = false
        // Cancel any previous scan before starting a new one
        jobState.value?.cancel(null)
        // The job is stored so that a later call, or the cancel branch, can reach and cancel it.
        jobState.value = scope.launch {
            scanAnimation(
                isScanning,
                onScanComplete,
                animationOffsetYState,
                animationAlphaState,
                progressState,
                sweepOffsetXState,
                boundsState,
                sweepOffsetYState,
                jobState,
                scanDoneState
            )
        }
        return
    }
    MessageUtils.cancelScanJob(jobState, scanDoneState)
}
