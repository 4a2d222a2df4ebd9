package com.alvelor.top.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.alvelor.top.SharedData

/**
 * 处理发色确认
 *
 * 根据工具模式决定是显示登录提示还是开始处理发色。
 *
 * @param sharedData 共享数据，包含发色处理的业务逻辑
 * @param isProcessing 是否正在处理，用于防止重复处理
 * @param showConfirm 是否显示确认弹窗的可变状态
 * @param keepOriginal 为true时直接开始处理，否则显示登录提示
 */
fun handleHairColorConfirm(
    sharedData: SharedData,
    isProcessing: State<Boolean>,
    showConfirm: MutableState<Boolean>,
    keepOriginal: State<Boolean>
) {
    // While processing, a repeated confirm does nothing, so loading or the login prompt is never
    // triggered twice.
    if (isProcessing.value) return

    if (showConfirm.value) {
        if (!keepOriginal.value) {
            // 显示登录提示
            sharedData.showLoginPromptNow()
        } else {
            // 直接开始处理
            sharedData.setLoading(true)
        }
        // The dialog closes after either branch. If it is already closed, nothing changes.
        showConfirm.value = false
    }
}
