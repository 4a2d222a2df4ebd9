@file:JvmName("MeasurementLines")

package com.alvelor.top.screens

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color

/**
 * One labelled measurement line between two face points, for Java callers (ActionCallback mode 1),
 * which can't pass Offset or Color (inline classes): color is an ARGB value, and the label sits at
 * the first point moved by (labelDx, labelDy).
 */
fun measurementLine(
    from: FacePoint,
    to: FacePoint,
    color: Long,
    label: String,
    labelDx: Float,
    labelDy: Float
): DrawingLine {
    val start = Offset(from.x.toFloat(), from.y.toFloat())
    return DrawingLine(
        points = listOf(start, Offset(to.x.toFloat(), to.y.toFloat())),
        color = Color(color),
        label = label,
        labelPosition = Offset(start.x + labelDx, start.y + labelDy)
    )
}
