package com.alvelor.top.screens

import androidx.compose.runtime.MutableState
import com.alvelor.top.Hairstyle

/**
 * 结束 loading,并清空当前选中发型引用。
 */
private class ApplyFinishedEffect(
    private val loadingState: MutableState<Boolean>,
    private val selectedState: MutableState<Hairstyle?>,
) {
    /**
     * Ends loading and drops the selected hairstyle together, in one call.
     */
    operator fun invoke() {
        loadingState.value = false
        selectedState.value = null
    }
}
