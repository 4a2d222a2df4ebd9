/*
 * Renders the current lines over a copy of a bitmap. The source is drawn into a new ARGB_8888
 * bitmap of the same size, and each line with at least two points becomes a stroke segment on top.
 * The result goes to onResult before loadingState is cleared.
 */
package com.alvelor.top.screens

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.util.DisplayMetrics
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.toArgb

suspend fun drawLinesToBitmap(
    bitmap: Bitmap,
    metrics: DisplayMetrics,
    linesState: MutableState<List<DrawingLine>>,
    sizeState: MutableState<*>,
    onResult: (Bitmap) -> Unit,
    loadingState: MutableState<Boolean>
) {
    val lines = linesState.value
    val size = sizeState.value
    val result = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(result)
    canvas.drawBitmap(bitmap, 0f, 0f, null)

    lines.forEach { line ->
        // Only the first two points of a line are drawn
        if (line.points.size < 2) return@forEach
        val paint = Paint().apply {
            color = line.color.toArgb()
            // The width is one density-independent pixel, so at density 2.75 the stroke is 2.75 px
            // wide.
            strokeWidth = 1f * metrics.density
            style = Paint.Style.STROKE
        }
        val start = line.points[0]
        val end = line.points[1]
        canvas.drawLine(
            start.x,
            start.y,
            end.x,
            end.y,
            paint
        )
    }

    onResult(result)
    loadingState.value = false
}
