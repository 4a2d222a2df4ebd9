/*
 * Uploads a bitmap as a JPEG to the /aitransfer endpoint with a style name and open id, then
 * reports the transformed image or an error through the callback. The work runs on the IO
 * dispatcher, and the callback is invoked on the Main dispatcher. The response body is first read
 * as JSON carrying base64 image data under message.transfered_data. Only if that parse throws a
 * JSONException is the body decoded as raw image bytes.
 */
package com.alvelor.top.screens

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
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

/** Receives the /aitransfer answer: the transferred image or the error. */
typealias ResultConsumer = (MyResult<Bitmap>) -> Unit

suspend fun hairtrans(
    sourceBitmap: Bitmap,
    styleName: String,
    openId: String,
    onResult: (MyResult<Bitmap>) -> Unit // 回调返回转换结果
) {
    withContext(Dispatchers.IO) { // 切换到IO线程执行网络请求
        try {
            // 2. 将Bitmap压缩为JPEG格式并转字节
            val stream = ByteArrayOutputStream()
            // Quality is 80 of 100. A false return means the bitmap could not be encoded and leads
            // to the IOException at the end.
            val compressSuccess = sourceBitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream)
            if (compressSuccess) {
                val byteArray = stream.toByteArray()

                // 3. 构建multipart/form-data
                val boundary = UUID.randomUUID().toString()
                val url = URL("https://www.portrait-service.example/aitransfer")
                // Only a 40 s read timeout is set here; connectTimeout is left unset.
                val connection = (url.openConnection() as HttpURLConnection).apply {
                    requestMethod = "POST"
                    readTimeout = 40000
                    doOutput = true
                    // A random UUID boundary is unlikely to occur inside the JPEG bytes or form
                    // values.
                    setRequestProperty("Content-Type", "multipart/form-data; boundary=$boundary")
                }

                // 4. 写入请求参数
                val outputStream = connection.outputStream
                // Autoflush acts only on println, printf and format, not append, which is why the
                // text parts are flushed explicitly.
                PrintWriter(OutputStreamWriter(outputStream, "UTF-8"), true).apply {
                    // (1) 写入图片参数
                    append("--$boundary\r\n")
                    append("Content-Disposition: form-data; name=\"facefile\"; filename=\"user_image.jpg\"\r\n")
                    append("Content-Type: image/jpeg\r\n\r\n")
                    // The header text must be flushed before the raw JPEG goes straight to
                    // outputStream; otherwise the buffered headers would arrive after the image
                    // bytes.
                    flush()
                    outputStream.write(byteArray)
                    append("\r\n")
                    flush()

                    // (2) 写入其他参数
                    fun writeFormPart(name: String, value: String) {
                        append("--$boundary\r\n")
                        append("Content-Disposition: form-data; name=\"$name\"\r\n\r\n")
                        append("$value\r\n")
                        flush()
                    }
                    writeFormPart("dststylename", styleName)
                    writeFormPart("openid", openId)

                    // 结束边界
                    append("--$boundary--\r\n")
                    // Closing the writer also closes the connection's output stream, which ends
                    // the request body before responseCode is read.
                    close()
                }

                // 5. 处理响应
                val status = connection.responseCode
                // Any other status becomes an IOException carrying the code, for example "HTTP
                // error code: 500".
                if (status in 200..299) {
                    // The whole body is kept in memory so it can be tried as JSON and then as
                    // image bytes.
                    val responseBytes = connection.inputStream.readBytes() // 获取原始响应字节

                    // 1. 尝试按照JSON格式解析
                    try {
                        val jsonResponse = JSONObject(String(responseBytes))
                        // Valid JSON without a usable image throws an IOException, which goes to
                        // the outer catch as a Failure and skips the raw-image fallback. A
                        // "message" field that is not an object throws a JSONException and does
                        // reach the fallback.
                        if (jsonResponse.has("message")) {
                            val message = jsonResponse.getJSONObject("message")
                            if (message.has("transfered_data")) {
                                val transferredBase64 = message.getString("transfered_data")
                                // Malformed base64 throws an IllegalArgumentException, which the
                                // outer catch reports as a Failure.
                                val transformedBytes = Base64.decode(transferredBase64, Base64.DEFAULT)
                                val transformedBitmap = BitmapFactory.decodeByteArray(transformedBytes, 0, transformedBytes.size)
                                if (transformedBitmap != null) {
                                    withContext(Dispatchers.Main) {
                                        onResult(MyResult.Success(transformedBitmap))
                                    }
                                    // This leaves the IO block and skips the raw-image fallback.
                                    return@withContext // 成功直接返回
                                }
                            }
                        }
                        // JSON中没有可用的图片数据
                        throw IOException("无法解析服务器响应")
                    } catch (e: JSONException) {
                        // 如果JSON解析失败，记录错误并尝试按图片解析
                        println("Fallback to image parsing after JSON failure: ${e.message}")
                    }

                    // 2. 如果JSON解析失败，尝试直接将字节流解码为图片
                    val transformedBitmap = BitmapFactory.decodeByteArray(responseBytes, 0, responseBytes.size)
                    // decodeByteArray returns null when the bytes are not a supported image
                    // format.
                    if (transformedBitmap != null) {
                        withContext(Dispatchers.Main) {
                            onResult(MyResult.Success(transformedBitmap))
                        }
                        return@withContext // 成功解析图片后返回
                    } else {
                        // 如果两种方式都失败，则抛出异常
                        throw IOException("无法解析服务器响应")
                    }
                } else {
                    throw IOException("HTTP error code: $status")
                }
            } else {
                throw IOException("图片压缩失败")
            }
        } catch (e: Exception) {
            // Network, encoding and decoding errors all arrive here and are delivered on Main,
            // just as success is.
            withContext(Dispatchers.Main) {
                onResult(MyResult.Failure(e))
            }
        }
    }
}
