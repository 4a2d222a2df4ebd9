/*
 * Starts a hairstyle change by setting the loading state to true.
 */
package com.alvelor.top.screens

import androidx.compose.runtime.MutableState

/**
 * 换发型开始:打开 loading 状态。
 */
private class LoadingStartEffect(
    private val loadingState: MutableState<Boolean>,
) {
    operator fun invoke() {
        loadingState.value = true
    }
}
