package com.alvelor.top.screens

import android.graphics.Bitmap
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

// Draws each line between its first two points, mapped from bitmap to canvas coordinates.
class FaceOverlayPainter(
    private val lines: List<DrawingLine>,
    private val bitmap: Bitmap,
    private val canvasSize: Long
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) = with(drawScope) {
        // Lines with fewer than two points are skipped, and any points after the second are
        // ignored.
        lines.forEach { line ->
            if (line.points.size >= 2) {
                val start = imageToCanvasOffset(bitmap.width, bitmap.height, line.points[0], canvasSize)
                val end = imageToCanvasOffset(bitmap.width, bitmap.height, line.points[1], canvasSize)
                val path = Path().apply {
                    moveTo(start.x, start.y)
                    lineTo(end.x, end.y)
                }
                // Stroke width is in canvas pixels, so the line stays one pixel wide whatever the
                // bitmap-to-canvas scale.
                drawPath(
                    path = path,
                    color = line.color,
                    style = Stroke(width = 1f)
                )
            }
        }
    }
}

/**
 * Maps a bitmap pixel to the canvas, x and y scaled separately; the canvas size is a packed Size
 * (width in the high 32 bits, height in the low).
 */
private fun imageToCanvasOffset(imageWidth: Int, imageHeight: Int, point: Offset, canvasSize: Long): Offset {
    val width = Float.fromBits((canvasSize ushr 32).toInt())
    val height = Float.fromBits((canvasSize and 0xFFFFFFFFL).toInt())
    return Offset(point.x / imageWidth * width, point.y / imageHeight * height)
}
