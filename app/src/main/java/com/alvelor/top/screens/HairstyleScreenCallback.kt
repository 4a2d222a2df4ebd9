/*
 * Provides one callable type whose behaviour mode chooses, and payload and target are cast
 * differently for each mode. Mode 0 passes a bitmap result to transToShort on a background scope.
 * Mode 1 returns the result of AppNavGraph. Mode 2 adds a JPEG face file and an openid to a
 * multipart form. Any other mode records where the bitmap sits when fitted inside the canvas, then
 * draws the content. A caller that passes the wrong types for its mode gets a failed cast.
 */
package com.alvelor.top.screens

import android.graphics.Bitmap
import android.graphics.RectF
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import com.alvelor.top.SharedData
import io.ktor.client.request.forms.FormBuilder
import io.ktor.client.request.forms.InputProvider
import io.ktor.http.HeadersBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 发型屏幕相关类
 */

/**
 * 发型屏幕回调 Lambda
 */
class HairstyleScreenCallback(val payload: Any?, val mode: Int, val target: Any?) : (Any?) -> Any? {

    /**
     * Fixes mode 1, so invoke ignores its argument and returns the result of AppNavGraph built
     * from target and data.
     */
    constructor(target: androidx.navigation.NavHostController, data: SharedData) : this(data, 1, target)

    override fun invoke(obj: Any?): Any? {
        when (mode) {
            0 -> {
                val result = obj as MyResult<Bitmap>

                // Runs on Dispatchers.Default without being awaited, so invoke returns Unit before
                // transToShort finishes.
                CoroutineScope(Dispatchers.Default).launch(
                    block = { transToShort(result, payload as SharedData, target as suspend (Boolean) -> Unit) }
                )

            }
            1 -> return com.alvelor.top.AppNavGraph(target as androidx.navigation.NavHostController, payload as SharedData)
            2 -> {
                val builder = obj as FormBuilder
                val imgBytes = target as ByteArray

                // The lambda builds a new Buffer holding the bytes on each call.
                val readBlock = { kotlinx.io.Buffer().apply { write(imgBytes) } }
                val fileData = InputProvider(block = readBlock)

                val headers = HeadersBuilder()
                headers.append("Content-Disposition", "filename=\"face.jpg\"")
                headers.append("Content-Type", "image/jpeg")

                // Names the part facefile, with the filename face.jpg and the image/jpeg type
                // taken from the headers above.
                builder.append("facefile", fileData, headers.build())

                // In this mode payload must be a String.
                val openid = payload as String

                builder.append("openid", openid)
            }
            else -> {
                val drawScope = obj as ContentDrawScope
                // 计算图片在画布中的实际显示区域
                val bitmap = payload as Bitmap
                val imageRect = target as MutableState<RectF>

                val imageAspectRatio = bitmap.width.toFloat() / bitmap.height
                val canvasWidth = drawScope.size.width
                val canvasHeight = drawScope.size.height
                val canvasAspectRatio = canvasWidth / canvasHeight

                val scaledWidth: Float
                val scaledHeight: Float

                // Fits the bitmap inside the canvas. For example, a 2000x1000 bitmap (ratio 2) on
                // a 1000x1000 canvas (ratio 1) takes this branch and scales to 1000x500, giving
                // the rect 0, 250, 1000, 750.
                if (imageAspectRatio > canvasAspectRatio) {
                    scaledWidth = canvasWidth
                    scaledHeight = canvasWidth / imageAspectRatio
                } else {
                    scaledHeight = canvasHeight
                    scaledWidth = canvasHeight * imageAspectRatio
                }

                val left = (canvasWidth - scaledWidth) / 2f
                val top = (canvasHeight - scaledHeight) / 2f
                val right = (canvasWidth + scaledWidth) / 2f
                val bottom = (canvasHeight + scaledHeight) / 2f

                // The state is set before drawContent, so it already holds this frame's image
                // bounds in canvas coordinates.
                imageRect.value = RectF(left, top, right, bottom)

                // 绘制原有内容
                drawScope.drawContent()
            }
        }
        return Unit
    }
}
