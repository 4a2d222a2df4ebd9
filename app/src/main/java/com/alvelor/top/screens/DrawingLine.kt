package com.alvelor.top.screens

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.round
import androidx.compose.ui.unit.toOffset

/**
 * 用于存储标记线的数据类
 */
data class DrawingLine(
    val id: String = java.util.UUID.randomUUID().toString(),
    val points: List<Offset>,
    val color: Color,
    val label: String?,
    val labelPosition: Offset?
)

/**
 * A straight segment is a DrawingLine with two points; the face screens call it a LineSegment.
 * One built from two offsets is white and unlabelled, like the contour.
 */
typealias LineSegment = DrawingLine

fun LineSegment(start: IntOffset, end: IntOffset): LineSegment =
    DrawingLine(points = listOf(start.toOffset(), end.toOffset()), color = Color.White, label = null, labelPosition = null)

val DrawingLine.start: IntOffset get() = points[0].round()
val DrawingLine.end: IntOffset get() = points[1].round()

/**
 * The four labelled measurement lines over the face profile: 脸宽 from point 0 to 20, 颧骨 from 1 to
 * 19, 下颌 from 5 to 15, each labelled at x - 25, y + 5 from its first point, and 中脸 from topMid to
 * point 10, labelled 20 above topMid. The profile needs at least 21 points.
 */
fun faceMeasurementLines(landmark: FaceLandmark): List<DrawingLine> {
    fun at(point: FacePoint) = Offset(point.pointX.toFloat(), point.pointY.toFloat())
    fun line(from: FacePoint, to: FacePoint, color: Color, label: String, labelPosition: Offset) =
        DrawingLine(points = listOf(at(from), at(to)), color = color, label = label, labelPosition = labelPosition)
    val profile = landmark.faceProfile
    return listOf(
        line(profile[0], profile[20], Color.Red, "脸宽", at(profile[0]) + Offset(-25f, 5f)),
        line(profile[1], profile[19], Color.Green, "颧骨", at(profile[1]) + Offset(-25f, 5f)),
        line(profile[5], profile[15], Color.Blue, "下颌", at(profile[5]) + Offset(-25f, 5f)),
        line(landmark.topMid, profile[10], Color(0xFFFFA500), "中脸", at(landmark.topMid) + Offset(0f, -20f))
    )
}
