/*
 * Reveals strokes gradually by storing each growing list that startAnimation produces in
 * linesState.
 */
package com.alvelor.top.screens

import androidx.compose.runtime.MutableState

suspend fun animateStrokes(
    strokes: List<DrawingLine>,
    linesState: MutableState<List<DrawingLine>>
) {

    startAnimation(strokes) { linesState.value = it }
}
