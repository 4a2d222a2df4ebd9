/*
 * Posts a bitmap as a JPEG multipart form, together with openid, shape and color text fields, to a
 * fixed HTTP endpoint on the IO dispatcher, and turns the response into a Bitmap. The response may
 * be JSON whose result field holds a Base64 image, or the raw image bytes themselves. Exceptions,
 * including those thrown inside the try for bad status or undecodable bodies, are logged and
 * returned as Result.failure rather than thrown, and the connection is disconnected in every case.
 */
package com.alvelor.top.screens

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.util.Log
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.StandardCharsets
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

suspend fun uploadHairganImage(
    bitmap: Bitmap,
    shape: String,
    color: String,
    openId: String
): Result<Bitmap> = withContext(Dispatchers.IO) {
    val endpoint = "https://www.demo-service.example/hairgan"
    var connection: HttpURLConnection? = null
    try {
        // The random boundary must match the Content-Type header and every part delimiter written
        // below.
        val boundary = "Boundary-${UUID.randomUUID()}"
        connection = (URL(endpoint).openConnection() as HttpURLConnection).apply {
            requestMethod = "POST"
            readTimeout = 30_000
            connectTimeout = 30_000
            doOutput = true
            setRequestProperty("Content-Type", "multipart/form-data; boundary=$boundary")
            setRequestProperty("Accept", "application/json")
        }

        var request = connection.outputStream
        val writer = request.bufferedWriter(StandardCharsets.UTF_8)

        val imageBytes = withContext(Dispatchers.IO) {
            ByteArrayOutputStream().use { stream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream)
                stream.toByteArray()
            }
        }

        // Write image part
        writer
            .append("--$boundary\r\n")
            .append("Content-Disposition: form-data; name=\"facefile\"; filename=\"user_upload.jpg\"\r\n")
            .append("Content-Type: image/jpeg\r\n\r\n")
            .flush()
        // The writer was flushed first so the part headers reach the stream before these raw
        // bytes; without that flush the body would be reordered.
        request.write(imageBytes)
        writer.append("\r\n").flush()

        // Write other parameters
        val params = listOf("openid" to openId, "shape" to shape, "color" to color)
        params.forEach { (name, value) ->
            writer
                .append("--$boundary\r\n")
                .append("Content-Disposition: form-data; name=\"$name\"\r\n\r\n")
                .append("$value\r\n")
                .flush()
        }

        // Finish request
        writer.append("--$boundary--\r\n").flush()
        // Closing the writer also closes the output stream, which completes the request body
        // before the status is read.
        writer.close()

        val responseCode = connection.responseCode
        // Any status outside 200–299, e.g. 404 or 500, becomes an IOException carrying the error
        // body, which the catch turns into a failure.
        if (responseCode !in 200..299) {
            val errorText = connection.errorStream?.bufferedReader()?.readText() ?: "No error message"
            throw IOException("HTTP $responseCode: $errorText")
        }

        connection.inputStream.use { input ->
            val rawBytes = input.readBytes()
            val jsonText = String(rawBytes, StandardCharsets.UTF_8)
            Log.d("Network", "Raw response: ${jsonText.take(200)}...")

            // A body that is not JSON yields null here instead of failing, so it falls through to
            // the raw-image branch.
            val json = try {
                JSONObject(jsonText)
            } catch (e: JSONException) {
                Log.w("Network", "JSON parse failed, trying raw image", e)
                null
            }

            // Only a JSON object with a result key is decoded as Base64; JSON without that key
            // also falls to the raw decode, which then returns null and fails.
            if (json?.has("result") == true) {
                val base64Image = json.getString("result")
                val imageBytes = Base64.decode(base64Image, Base64.DEFAULT)
                val bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
                if (bitmap != null) {
                    Result.success(bitmap)
                } else {
                    throw IOException("Failed to decode base64 image")
                }
            } else {
                // Fallback or other formats: the body's own bytes, as received
                val bitmap = BitmapFactory.decodeByteArray(rawBytes, 0, rawBytes.size)
                if (bitmap != null) {
                    Result.success(bitmap)
                } else {
                    throw IOException("Unrecognized response format")
                }
            }
        }
    } catch (e: Exception) {
        Log.e("Network", "Upload failed", e)
        Result.failure(e)
    } finally {
        // Runs after success or failure, releasing the connection even when an exception was
        // caught.
        connection?.disconnect()
    }
}
