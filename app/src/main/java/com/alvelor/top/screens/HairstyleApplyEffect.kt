/*
 * Handles one pending hairstyle request once nothing is applying: without applyFlag it shows the
 * login prompt, with it turns loading on, and either way clears the request so it runs once.
 */
package com.alvelor.top.screens

import androidx.compose.runtime.MutableState
import com.alvelor.top.SharedData

/**
 * LaunchedEffect:不在处理中且有待处理请求时,按 applyFlag 显示提示或开启 loading,然后清除请求标记。
 */
private class HairstyleApplyEffect(
    private val sharedData: SharedData,
    private val applying: MutableState<Boolean>,
    private val requested: MutableState<Boolean>,
    private val applyFlag: MutableState<Boolean>,
) {
    operator fun invoke() {
        if (!applying.value && requested.value) {
            if (!applyFlag.value) {
                sharedData.showLoginPromptNow()
            } else {
                sharedData.setLoading(true)
            }
            requested.value = false
        }
    }
}
