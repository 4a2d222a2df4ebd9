package com.alvelor.top.screens

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Job

/**
 * 结束 loading,并清空当前任务引用。
 */
private class ApplyFinishedEffect(
    private val loadingState: MutableState<Boolean>,
    private val selectedState: MutableState<Job?>,
) {
    /**
     * Ends loading and drops the finished job together, in one call.
     */
    operator fun invoke() {
        loadingState.value = false
        selectedState.value = null
    }
}

/** The end of applyHairstyle, whichever branch ran. */
internal fun finishLoading(loadingState: MutableState<Boolean>, selectedState: MutableState<Job?>) =
    ApplyFinishedEffect(loadingState, selectedState).invoke()
