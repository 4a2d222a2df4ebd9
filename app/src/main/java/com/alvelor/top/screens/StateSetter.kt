/*
 * Writes a callback's value into a Compose state. The kind picks how the incoming value is cast or
 * converted before the write, and the state is held as MutableState<Any?> so each branch can store
 * its own type.
 */
package com.alvelor.top.screens

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.TextLayoutResult

// 按 kind 把回调的值写入对应的状态
class StateSetter(
    state: MutableState<*>,
    private val kind: Int
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    private val state = state as MutableState<Any?>

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> state.value = value as Boolean
            // Only the size of the layout coordinates is stored.
            1 -> state.value = (value as LayoutCoordinates).size
            2 -> state.value = value as List<*>
            // A null bitmap writes null to the state.
            3 -> state.value = (value as Bitmap?)?.asImageBitmap() // 转换为 ImageBitmap
            4 -> state.value = value as TextLayoutResult
            5 -> state.value = value as String
            6 -> state.value = value as String
            7 -> state.value = value as Boolean
            else -> state.value = value as String
        }
    }
}
