/*
 * Sends a bitmap and three text fields to the /hairgan endpoint as a multipart POST, then reports
 * the restyled image or an error through the handler. hairganRequest compresses the bitmap to JPEG
 * and writes the image part as raw bytes between text headers. writeFormField then adds each text
 * part, and a closing boundary ends the body. The reply is read as JSON with a Base64 image under
 * "result", or as raw image bytes if it is not JSON. The network work runs on the caller's
 * dispatcher and must not run on the main thread, but the handler is always invoked on
 * Dispatchers.Main.
 */
package com.alvelor.top.screens

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.util.Log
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

/** Receives the /hairgan answer: the restyled image or the error. */
typealias ResultHandler = (MyResult<Bitmap>) -> Unit

suspend fun hairganRequest(sourceBitmap: Bitmap, openId: String, shape: String, color: String, resultHandler: ResultHandler) {

    try {
        Log.d("applyHairstyle", "开始hairgan")
        // Convert Bitmap to byte array
        val stream = ByteArrayOutputStream()
        // compress returns false instead of throwing when encoding fails, so the check below turns
        // that into an IOException that reaches the handler as a Failure.
        val completion = sourceBitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream) // 80% quality
        if (!completion) {
            throw IOException("图片压缩失败")
        }
        val imageData = stream.toByteArray()

        // Create boundary string
        val boundary = UUID.randomUUID().toString()

        // Construct the URL and open connection
        val urlObj = URL("https://service.example/hairgan")
        val httpConnection = urlObj.openConnection() as HttpURLConnection
        httpConnection.requestMethod = "POST"
        // This 40000 ms limit only applies to waiting for response data; the connect timeout keeps
        // its default.
        httpConnection.readTimeout = 40000
        httpConnection.doOutput = true
        httpConnection.setRequestProperty("Content-Type", "multipart/form-data; boundary=$boundary")

        val outputStream = httpConnection.outputStream
        val writer = PrintWriter(OutputStreamWriter(outputStream, "UTF-8"), true)

        // Write the image data
        writer.apply {
            append("--$boundary\r\n")
            append("Content-Disposition: form-data; name=\"facefile\"; filename=\"user_image.jpg\"\r\n")
            append("Content-Type: image/jpeg\r\n")
            append("\r\n")
            // Autoflush does not apply to append, so the buffered headers must be flushed before
            // the image bytes go straight to outputStream, or they would land after the image.
            flush()
            outputStream.write(imageData)
            append("\r\n")
            flush()

            writeFormField(this, boundary, "openid", openId)
            writeFormField(this, boundary, "shape", shape)
            writeFormField(this, boundary, "color", color)
            // End of multipart/form-data
            append("--$boundary--\r\n")
        }.close() // This also closes the outputStream, no need for outputStream.close()

        // Check if the request was successful
        if (httpConnection.responseCode in 200..299) {
            Log.d("applyHairstyle", "开始hairgan33333")
            // Read the response
            val responseData = httpConnection.inputStream.readBytes()
            Log.d("applyHairstyle", "开始hairgan44444")
            try {
                // A body that is not JSON throws JSONException and goes to the raw-image fallback.
                // Valid JSON without a decodable "result" throws IOException instead, which skips
                // the fallback.
                val resultJson = JSONObject(responseData.toString(Charsets.UTF_8))
                if (resultJson.has("result")) {
                    val base64Image = resultJson.getString("result")
                    // A malformed Base64 string throws IllegalArgumentException, which skips the
                    // fallback and reaches the outer catch.
                    val decodedImage = BitmapFactory.decodeByteArray(Base64.decode(base64Image, Base64.DEFAULT), 0, Base64.decode(base64Image, Base64.DEFAULT).size)
                    // decodeByteArray returns null when the bytes are not a supported image
                    // format.
                    if (decodedImage != null) {
                        // Successfully decoded image
                        withContext(Dispatchers.Main) {
                            resultHandler(MyResult.Success(decodedImage))
                        }
                        // The return stops success from falling through to the IOException below.
                        return
                    }
                }
                throw IOException("无法解析服务器响应")
            } catch (e: JSONException) {
                println("Fallback to image parsing after JSON failure: ${e.message}")
                // Fallback to image parsing after JSON failure
                val decodedImage = BitmapFactory.decodeByteArray(responseData, 0, responseData.size)
                if (decodedImage != null) {
                    // Successfully decoded image
                    withContext(Dispatchers.Main) {
                        resultHandler(MyResult.Success(decodedImage))
                    }
                    return
                }
                throw IOException("无法解析服务器响应")
            }
        } else {
            // Any status outside 200..299 becomes a Failure carrying the code, and the response
            // body is not read.
            throw IOException("HTTP error code: ${httpConnection.responseCode}")
        }
    } catch (error: Exception) {
        // Handle other errors
        withContext(Dispatchers.Main) {
            // The handler still runs on the main thread for failures.
            resultHandler(MyResult.Failure(error))
        }
    }
}

/**
 * Each part is a boundary line, a header, a blank line and then the value, which is written as-is.
 * Flushing keeps the part in order ahead of any later writes.
 */
private fun writeFormField(writer: PrintWriter, boundary: String, name: String, value: String) {
    writer.append("--$boundary\r\n")
    writer.append("Content-Disposition: form-data; name=\"$name\"\r\n\r\n")
    writer.append("$value\r\n")
    writer.flush()
}
