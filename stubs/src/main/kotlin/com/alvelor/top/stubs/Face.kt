// Stands in for the remote face-shape analysis (/faceshape): finds the region that stands out from the
// picture's border by brightness, fits a face ellipse to it and places the landmarks proportionally.
package com.alvelor.top.stubs

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import java.awt.image.BufferedImage
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

internal object Face {
    private class Box(val x0: Double, val y0: Double, val x1: Double, val y1: Double)

    /** The "message" object of the face-shape answer. */
    fun analyse(img: BufferedImage): JsonObject {
        val w = img.width.toDouble()
        val h = img.height.toDouble()
        val box = subjectBox(img)
        val cx = (box.x0 + box.x1) / 2
        val cy = (box.y0 + box.y1) / 2
        val rx = (box.x1 - box.x0) / 2
        val ry = (box.y1 - box.y0) / 2
        val browY = cy - ry / 3
        val eyeY = cy - ry / 5
        val tipY = cy + ry / 3
        fun pt(x: Double, y: Double) = round1(x.coerceIn(0.0, w - 1)) to round1(y.coerceIn(0.0, h - 1))
        fun ring(x: Double, y: Double, a: Double, b: Double, n: Int) =
            List(n) { i -> val t = 2 * Math.PI * i / n; pt(x + a * cos(t), y + b * sin(t)) }

        // 21 points from the left cheek (0) over the chin (10) to the right cheek (20).
        val profile = List(21) { i -> val t = Math.PI * (1 - i / 20.0); pt(cx + rx * cos(t), cy + ry * sin(t)) }
        val nose = List(8) { i ->
            val s = i / 7.0
            val side = if (i in 1..6) (if (i % 2 == 0) 1 else -1) * rx * 0.15 * s else 0.0
            pt(cx + side, eyeY + (tipY - eyeY) * s)
        }
        val landmark = linkedMapOf(
            "FaceProfile" to profile,
            "LeftEye" to ring(cx - rx * 0.4, eyeY, rx * 0.18, ry * 0.05, 8),
            "RightEye" to ring(cx + rx * 0.4, eyeY, rx * 0.18, ry * 0.05, 8),
            "LeftEyeBrow" to ring(cx - rx * 0.4, browY, rx * 0.24, ry * 0.03, 8),
            "RightEyeBrow" to ring(cx + rx * 0.4, browY, rx * 0.24, ry * 0.03, 8),
            "Nose" to nose,
            "Mouth" to ring(cx, cy + ry * 0.6, rx * 0.22, ry * 0.07, 12),
            "LeftPupil" to listOf(pt(cx - rx * 0.4, eyeY)),
            "RightPupil" to listOf(pt(cx + rx * 0.4, eyeY)),
        )
        val faceWidth = (2 * rx).roundToInt()
        val faceHeight = (2 * ry).roundToInt()
        val ratio = faceHeight.toDouble() / faceWidth.coerceAtLeast(1)
        val shape = when {
            ratio < 1.05 -> "方脸"
            ratio < 1.2 -> "圆脸"
            ratio < 1.4 -> "鹅蛋脸"
            else -> "长脸"
        }
        val brightness = meanLuma(img, box)
        val age = 18 + (brightness * 30 / 255).roundToInt()
        val gender = if (brightness >= 110) 1 else 0
        return buildJsonObject {
            put("age", age)
            put("face", shape)
            put("face_property", "脸型：$shape；脸宽${faceWidth}px，脸长${faceHeight}px，长宽比${"%.2f".format(ratio)}；" +
                "估计年龄${age}岁，${if (gender == 0) "男" else "女"}")
            put("face_width", faceWidth)
            put("face_height", faceHeight)
            put("gender", gender)
            putJsonObject("landmark") {
                for ((name, points) in landmark) putJsonArray(name) {
                    for ((x, y) in points) addJsonObject { put("x", x); put("y", y) }
                }
                val (tx, ty) = pt(cx, box.y0)
                putJsonObject("topmid") { put("x", tx); put("y", ty) }
            }
        }
    }

    /** Skin-toned pixels (else pixels unlike the top strip's brightness), trimmed to their 3rd..97th
     *  percentiles; else the middle of the picture. */
    private fun subjectBox(img: BufferedImage): Box {
        val border = meanLuma(img, Box(0.0, 0.0, img.width.toDouble(), img.height * 0.03))
        return boxOf(img) { rgb ->
            val r = rgb shr 16 and 255; val g = rgb shr 8 and 255; val b = rgb and 255
            r > 95 && g > 40 && r > g && g > b && r - b > 15
        } ?: boxOf(img) { abs(Images.luma(it) - border) > 40 } ?: Box(img.width * 0.2, img.height * 0.15, img.width * 0.8, img.height * 0.9)
    }

    private fun boxOf(img: BufferedImage, wanted: (Int) -> Boolean): Box? {
        val w = img.width
        val h = img.height
        val step = maxOf(1, minOf(w, h) / 150)
        val xs = ArrayList<Int>()
        val ys = ArrayList<Int>()
        for (y in 0 until h step step) for (x in 0 until w step step) {
            if (wanted(img.getRGB(x, y))) { xs += x; ys += y }
        }
        if (xs.size < 50) return null
        xs.sort(); ys.sort()
        fun pct(list: List<Int>, p: Double) = list[((list.size - 1) * p).toInt()].toDouble()
        val box = Box(pct(xs, 0.03), pct(ys, 0.03), pct(xs, 0.97), pct(ys, 0.97))
        return box.takeIf { it.x1 - it.x0 >= w * 0.2 && it.y1 - it.y0 >= h * 0.2 }
    }

    private fun round1(v: Double) = (v * 10).roundToInt() / 10.0

    private fun meanLuma(img: BufferedImage, box: Box): Double {
        var sum = 0.0
        var n = 0
        val step = maxOf(1, minOf(img.width, img.height) / 150)
        for (y in box.y0.toInt() until minOf(img.height, maxOf(box.y1.toInt(), box.y0.toInt() + 1)) step step)
            for (x in box.x0.toInt() until minOf(img.width, box.x1.toInt()) step step) { sum += Images.luma(img.getRGB(x, y)); n++ }
        return if (n == 0) 128.0 else sum / n
    }
}
