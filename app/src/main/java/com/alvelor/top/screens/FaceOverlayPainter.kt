package com.alvelor.top.screens

import android.graphics.Bitmap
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
