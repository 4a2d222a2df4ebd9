/*
 * Flags completion once the line count equals the size of facePoints; it never sets completeState
 * back to false.
 */
package com.alvelor.top.screens

import androidx.compose.runtime.MutableState

suspend fun markCompleteWhenAllDrawn(
    facePoints: List<*>,
    linesState: MutableState<List<DrawingLine>>,
    completeState: MutableState<Boolean>
) {
    val lines = linesState.value
    if (lines.size == facePoints.size) {
        completeState.value = true
    }
}
