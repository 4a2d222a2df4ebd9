package com.alvelor.top.screens

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color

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
