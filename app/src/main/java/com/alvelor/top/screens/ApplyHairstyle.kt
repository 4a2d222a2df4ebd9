/*
 * Sends a photo and a hairstyle choice to one of two remote processing paths, chosen by the
 * hairstyle's version string. It waits for the callback-based sender to deliver a bitmap result,
 * then updates the caller's state. Each sender path becomes a suspension by resuming the waiting
 * coroutine from the validate callback. Success handling, failure handling, exception handling and
 * the final loading reset all run on the main dispatcher, since they write to Compose state
 * objects passed in by the caller.
 */
package com.alvelor.top.screens

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.alvelor.top.Hairstyle
import com.alvelor.top.SharedData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

suspend fun applyHairstyle(
    hairstyle: Hairstyle,
    bitmap: Bitmap,
    colorState: MutableState<String?>,
    context: Context,
    userIdState: State<String>,
    sharedData: SharedData,
    messageState: MutableState<String>,
    showMessageState: MutableState<Boolean>,
    loadingState: MutableState<Boolean>,
    selectedState: MutableState<kotlinx.coroutines.Job?>
) {
    try {
        // Only version "1" sends the colour, and version "2" ignores colorState. Any other value,
        // such as "3", makes no request and becomes a Failure that is shown through the message
        // state.
        val result = when (hairstyle.version) {
            "1" -> {
                // 调用 1.0 版本逻辑
                val color = colorState.value ?: ""
                val userId = buildUserId(context, userIdState)
                // Waits until the callback passed as validate resumes it. A null color is sent as
                // an empty hairColor.
                suspendCoroutine<MyResult<Bitmap>> { cont ->
                    CoroutineScope(Dispatchers.IO).launch {
                        // validate must be invoked once. With no call, the outer coroutine stays
                        // suspended and the finally block never runs, and a second resume throws.
                        sendHairgan(
                            bitmap = bitmap,  // 直接传递 Bitmap
                            openid = userId,
                            styleId = hairstyle.name,
                            hairColor = color,
                            validate = { result: MyResult<Bitmap> -> cont.resume(result) }
                        )
                    }
                }
            }
            "2" -> {
                // 调用 2.0 版本逻辑
                val userId = buildUserId(context, userIdState)
                // Uses the same callback bridge as version 1, without the colour parameter.
                suspendCoroutine<MyResult<Bitmap>> { cont ->
                    CoroutineScope(Dispatchers.IO).launch {
                        sendHairtrans(
                            bitmap = bitmap,
                            styleId = hairstyle.name,
                            openid = userId,
                            validate = { result: MyResult<Bitmap> -> cont.resume(result) }
                        )
                    }
                }
            }
            else -> MyResult.Failure(IllegalArgumentException("未知版本"))
        }

        when (result) {
            is MyResult.Success -> {
                withContext(Dispatchers.Main) {
                    handleSuccess(sharedData, result, hairstyle)
                }
            }
            is MyResult.Failure -> {
                withContext(Dispatchers.Main) {
                    handleFailure(result, messageState, showMessageState)
                }
            }
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            handleException(e, messageState, showMessageState)
        }
    } finally {
        // Runs after success, failure or a caught exception, so the loading flag and the selected
        // job are reset on every completed path.
        withContext(Dispatchers.Main) {
            finishLoading(loadingState, selectedState)
        }
    }
}

/** Version 1: POST /hairgan with the style id as shape and the chosen colour. */
private suspend fun sendHairgan(bitmap: Bitmap, openid: String, styleId: String, hairColor: String, validate: (MyResult<Bitmap>) -> Unit) =
    hairganRequest(bitmap, openid, styleId, hairColor, validate)

/** Version 2: POST /aitransfer with the style id as dststylename. */
private suspend fun sendHairtrans(bitmap: Bitmap, styleId: String, openid: String, validate: (MyResult<Bitmap>) -> Unit) =
    hairtrans(bitmap, styleId, openid, validate)
