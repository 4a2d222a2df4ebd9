/*
 * Composable that calls onDismiss once, two seconds after it enters composition; the Unit key
 * keeps recompositions from restarting the timer.
 */
package com.alvelor.top.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.delay

/**
 * 提示消息自动消失
 *
 * 2秒后调用onDismiss回调，用于隐藏提示消息。
 *
 * @param onDismiss 关闭回调函数，用于隐藏提示消息
 */
@Composable
fun showToastAfterDelay(
    onDismiss: () -> Unit
) {
    // 2秒后自动消失
    LaunchedEffect(Unit) {
        delay(2000)
        onDismiss()
    }
}
