/*
 * Draws one scan line inside a crop rectangle as a draw callback. Mode 0 draws a vertical line
 * that sweeps horizontally, and any other mode draws a horizontal line that sweeps vertically.
 * animationProgress sets the line's distance from the rectangle's left or top edge, and
 * waveAnimation adds a sine wobble of up to 5 pixels either way. All three states are read on each
 * call, so the caller animates them and triggers redraws.
 */
package com.alvelor.top.screens

import android.graphics.RectF
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.math.sin

class WaveDrawer(
    private val waveAnimation: MutableState<Float>,
    private val cropRect: MutableState<RectF>,
    private val animationProgress: MutableState<Float>,
    private val mode: Int
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        // 计算波浪偏移量
        val baseWaveOffset = sin(waveAnimation.value) * 5f // 基础波浪效果：5像素振幅

        if (mode == 0) {
            // 绘制水平移动的垂直线
            val centerX = animationProgress.value + cropRect.value.left + baseWaveOffset
            // Both gradient colours are the same 70% white, so the line draws as one flat colour
            // whatever the gradient end points are.
            drawScope.drawLine(
                brush = Brush.linearGradient(
                    colors = listOf(
                        Color.White.copy(alpha = 0.7f),
                        Color.White.copy(alpha = 0.7f)
                    ),
                    start = Offset(0f, 0f),
                    end = Offset(
                        0f,
                        Float.POSITIVE_INFINITY
                    )
                ),
                start = Offset(centerX, cropRect.value.top),
                end = Offset(centerX, cropRect.value.bottom),
                strokeWidth = 3f
            )
        } else {
            // 绘制垂直移动的水平线
            val centerY = animationProgress.value + cropRect.value.top + baseWaveOffset
            // This line spans the rectangle's full width at centerY, mirroring the mode 0 case
            // with the axes swapped.
            drawScope.drawLine(
                brush = Brush.linearGradient(
                    colors = listOf(
                        Color.White.copy(alpha = 0.7f),
                        Color.White.copy(alpha = 0.7f)
                    ),
                    start = Offset(0f, 0f),
                    end = Offset(Float.POSITIVE_INFINITY, 0f)
                ),
                start = Offset(cropRect.value.left, centerY),
                end = Offset(cropRect.value.right, centerY),
                strokeWidth = 3f
            )
        }
    }

}
