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
    alphaState: MutableState<Float>,
    offsetState: MutableState<Float>,
    runningState: MutableState<Boolean>,
    jobState: MutableState<Job?>,
    onScanComplete: () -> Unit,
    faceState: MutableState<*>,
    resultState: MutableState<*>
) {
    // A scan starts only while scanning and once the bounds have a positive width; otherwise any
    // running scan job is cancelled.
    if (isScanning && boundsState.value.width() > 0f) {
        // Progress, alpha and offset are reset so a restarted scan begins from its first frame.
        progressState.value = 1
        alphaState.value = 0f
        offsetState.value = 0f
        runningState.value = false
        // Cancel any previous scan before starting a new one
        jobState.value?.cancel(null)
        // The job is kept so a later call or cancelScanJob can stop it.
        jobState.value = scope.launch {
            scanAnimation(
                isScanning,
                onScanComplete,
                faceState,
                resultState,
                progressState,
                alphaState,
                boundsState,
                offsetState,
                jobState,
                runningState
            )
        }
        // Returning skips the cancel below, which would stop the job just launched.
        return
    }
    MessageUtils.cancelScanJob(jobState, runningState)
}
