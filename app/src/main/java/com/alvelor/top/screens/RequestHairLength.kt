/*
 * Uploads a photo as JPEG in a multipart POST together with the user id, then reports the string
 * under the response's "length" key through validate on the main dispatcher. Compression, HTTP
 * status, JSON parsing and a missing field can each raise an exception, which the outer catch
 * turns into a Failure for the same callback.
 */
package com.alvelor.top.screens

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import java.io.PrintWriter
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

suspend fun checkHairLength(
    bitmap: Bitmap,
    openId: String,
    validate: ValidateImageLambda
) {
    try {
        // 1. 将 Bitmap 压缩为 JPEG 字节数组
        val byteArrayOutputStream = ByteArrayOutputStream()
        // Uses JPEG quality 80, and a false return from compress is reported as a Failure.
        if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream)) {
            throw IOException("图片压缩失败")
        }
        val imageBytes = byteArrayOutputStream.toByteArray()

        // 2. 打开连接并设置基础属性
        val boundary = UUID.randomUUID().toString()
        val url = URL("https://www.styleapp.example/hairdetect")
        val connection = url.openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.readTimeout = 40000
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=$boundary")

        val outputStream = connection.outputStream
        // Autoflush affects only println-style calls, not append, so the body relies on the
        // explicit flushes below.
        val writer = PrintWriter(OutputStreamWriter(outputStream, "UTF-8"), true)

        // --- 构建multipart/form-data请求体 ---

        // A. 发送图片数据
        writer.append("--$boundary\r\n")
        writer.append("Content-Disposition: form-data; name=\"facefile\"; filename=\"user_image.jpg\"\r\n")
        writer.append("Content-Type: image/jpeg\r\n\r\n")
        // Flushing here puts the part headers on the stream before the raw image bytes, because
        // otherwise the buffered headers would follow the image.
        writer.flush()
        outputStream.write(imageBytes)
        writer.append("\r\n")
        writer.flush()

        // B. 发送 openid 数据
        writer.append("--$boundary\r\n")
        writer.append("Content-Disposition: form-data; name=\"openid\"\r\n\r\n")
        writer.append("$openId\r\n")
        writer.flush()

        // C. 结束边界
        writer.append("--$boundary--\r\n")
        // Closing the writer also closes the connection's output stream, which ends the request
        // body before responseCode is read.
        writer.close()

        // 3. 获取响应
        val responseCode = connection.responseCode
        // Any status outside 2xx, for example 404, becomes an IOException with the text "HTTP
        // error code: 404".
        if (responseCode !in 200..299) {
            throw IOException("HTTP error code: $responseCode")
        }

        val inputStream = connection.inputStream
        val response = inputStream.readBytes().toString(Charsets.UTF_8)

        // 4. 解析JSON并提取length
        try {
            val jsonResponse = JSONObject(response)
            if (jsonResponse.has("length")) {
                // The value is read as a string, so a numeric length such as 3 arrives as "3".
                val lengthValue = jsonResponse.getString("length")
                println("完整响应1: $jsonResponse") // 调试输出
                // 主动切换到主线程执行回调
                withContext(Dispatchers.Main) {
                    validate(MyResult.Success(lengthValue))
                }
            } else {
                println("返回数据格式不正确，缺少length字段") // 调试日志
                println("完整响应: $jsonResponse")
                throw IOException("返回数据缺少length字段")
            }
        } catch (e: JSONException) {
            println("JSON解析失败: $e") // 调试日志
            throw IOException("无法解析JSON响应: ${e.localizedMessage}")
        }
    } catch (e: Exception) {
        // 异常也切换到主线程执行回调
        withContext(Dispatchers.Main) {
            validate(MyResult.Failure(e))
        }
    }
}
