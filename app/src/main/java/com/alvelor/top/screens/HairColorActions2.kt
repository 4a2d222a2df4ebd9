/*
 * Holds two UI callbacks for the hair-color screen. HairColorActions2 handles an image-picker
 * result. It ignores results that arrive after the activity is gone or that are not OK, and on
 * some devices it persists read access to the URI. It then decodes a bitmap from the "data" extra
 * or the content URI, stores it in SharedData and passes it to the hair-length check.
 * HairColorSelectAction handles a color choice. It checks the remaining tries and the face image.
 * It then either uses the coloring base bitmap unchanged or runs applyHairColor on an IO
 * coroutine, reporting through a HairColorActions callback.
 */
package com.alvelor.top.screens

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import com.alvelor.top.HairColor
import com.alvelor.top.PermissionHelper
import com.alvelor.top.SharedData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class HairColorActions2(private val owner: ComponentActivity, private val context: Context, private val messageText: MutableState<String>, private val messageShown: MutableState<Boolean>, private val sharedData: SharedData, private val uploading: MutableState<Boolean>, private val userCode: State<String>, private val uploadJob: MutableState<Job?>, private val pendingImage: MutableState<ImageBitmap?>) : (ActivityResult) -> Unit {
    override operator fun invoke(result: ActivityResult) {
        try {
            // A result can arrive while the activity is finishing or destroyed, and in that case
            // it is dropped before any shared state changes.
            if (owner.isFinishing || owner.isDestroyed) {
                Log.w("ImagePicker", "Activity已销毁，忽略结果")
                return
            }

            // Only RESULT_OK goes on. A cancel returns silently, and any other code is logged.
            if (result.resultCode != android.app.Activity.RESULT_OK) {
                if (result.resultCode != android.app.Activity.RESULT_CANCELED) {
                    Log.e("ImagePicker", "操作失败，resultCode: ${result.resultCode}")
                }
                return
            }

            // A result with no intent returns without any message, unlike a failed decode below.
            val data = result.data ?: return
            val selectedImageUri = data.data

            if (selectedImageUri != null && PermissionHelper.isXiaomiDevice()) {
                // The grant mask keeps only the read and write bits of the result flags. For
                // example, flags with only the write bit request write, and flags with neither bit
                // fall back to read.
                try {
                    // 无读写标志时默认申请读权限
                    val takeFlags = (data.flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION or
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION)).takeIf { it != 0 }
                        ?: Intent.FLAG_GRANT_READ_URI_PERMISSION

                    val list = context.contentResolver.persistedUriPermissions
                    // Only an existing read grant for this exact URI counts, so a write-only grant
                    // still leads to a new request.
                    val alreadyHasPermission = list.any { it.uri == selectedImageUri && it.isReadPermission }

                    if (!alreadyHasPermission) {
                        context.contentResolver.takePersistableUriPermission(selectedImageUri, takeFlags)
                    } else {
                        Log.d("ImagePicker", "已拥有该URI的持久化权限")
                    }
                } catch (e: SecurityException) {
                    // Failures here are only logged, and loading the image goes ahead either way.
                    Log.e("ImagePicker", "没有权限获取持久化URI访问权", e)
                } catch (e: Exception) {
                    Log.d("ImagePicker", "处理持久化权限时发生其他异常: ${e.message}")
                }
            }

            // A Bitmap under the "data" extra, as camera capture intents return, takes precedence
            // over the URI.
            val extra = data.extras?.get("data")
            val bitmap = if (extra != null) {
                // If the extra is not a Bitmap, this cast throws, and the outer catch only logs
                // it.
                data.extras?.get("data") as Bitmap
            } else {
                if (selectedImageUri != null) {
                    try {
                        if (PermissionHelper.isXiaomiDevice()) {
                            // 小米设备特殊处理
                            val options = BitmapFactory.Options().apply {
                                // RGB_565 uses 2 bytes per pixel instead of 4, and inSampleSize 2
                                // halves each side. A 4000x3000 image therefore decodes as
                                // 2000x1500, with a quarter of the pixels.
                                inPreferredConfig = Bitmap.Config.RGB_565
                                inSampleSize = 2
                            }

                            // If openInputStream returns null or the data cannot be decoded,
                            // bitmap ends up null and the no-image message below is shown. The use
                            // block closes the stream after decoding.
                            context.contentResolver.openInputStream(selectedImageUri)?.use { inputStream ->
                                BitmapFactory.decodeStream(inputStream, null, options)
                            }
                        } else {
                            // 普通设备正常加载
                            context.contentResolver.openInputStream(selectedImageUri)?.use { inputStream ->
                                BitmapFactory.decodeStream(inputStream)
                            }
                        }
                    } catch (e: Exception) {
                        Log.e("ImagePicker", "加载图片失败", e)
                        ScreenMessageUtil.showMessage(messageText, messageShown, "图片加载失败")
                        // A null here also reaches the else branch below, so the no-valid-image
                        // message is shown as well.
                        null
                    }
                } else null
            }

            if (bitmap != null) {
                // Both shared slots get the same bitmap, and the hairstyle selection is cleared
                // before the hair-length check runs.
                sharedData.faceDetectedMutable.value = bitmap
                sharedData.colorPickedMutable.value = bitmap
                sharedData.clearHairstyleSelection() // 统一清除选择

                ScreenMessageUtil.checkHairLength(
                    sharedData, uploading, context, userCode, uploadJob,
                    pendingImage, messageText, messageShown, bitmap.asImageBitmap()
                )
            } else {
                ScreenMessageUtil.showMessage(messageText, messageShown, "未获取到有效图片")
            }

        } catch (e: Exception) {
            // Any exception, including a bad cast of the extra, is only logged, and no message
            // reaches the user.
            Log.e("ImagePicker", "处理结果时发生异常", e)
        }
    }
}

/**
 * The unchecked casts widen the two message states to nullable element types for HairColorActions.
 */
@Suppress("UNCHECKED_CAST")
class HairColorSelectAction(private val remainingTries: State<Int>, private val messageVisible: MutableState<String>, private val messageText: MutableState<Boolean>, private val faceBitmap: State<Bitmap?>, private val scope: CoroutineScope, private val sharedData: SharedData, private val context: Context, private val openIdState: State<String>, private val isLoading: MutableState<Boolean>) : (HairColor) -> Unit {
    override operator fun invoke(color: HairColor) {
        // Zero or negative tries stop here, before the face check, so the tries message wins when
        // both checks fail.
        val tries = (remainingTries.value as Number).toInt()
        if (tries <= 0) {
            HairColorMessageUtil.showMessage(messageVisible, messageText, "今天试用次数已用完，请明天再来")
        } else if ((faceBitmap.value as Bitmap?) == null) {
            HairColorMessageUtil.showMessage(messageVisible, messageText, "请先上传正脸图片")
        } else {
            // The callback gets false when no coloring base bitmap exists and true when the base
            // is used unchanged. Any other id passes the callback to applyHairColor.
            val callback = HairColorActions(scope, sharedData, color, messageVisible as MutableState<String?>, messageText as MutableState<String?>)
            val bitmap = sharedData.coloringBaseBitmap.value
            if (bitmap == null) {
                callback.invoke(false)
            } else {
                val colorId = color.id
                // "wu" 表示不染色，直接使用原图
                if (colorId == "wu") {
                    sharedData.coloredBitmap.value = bitmap
                    callback.invoke(true)
                } else {
                    // Coloring runs in a new IO scope, not the passed-in scope, so cancelling that
                    // scope does not stop it.
                    CoroutineScope(Dispatchers.IO).launch {
                        applyHairColor(
                            bitmap, colorId, context, openIdState, isLoading, sharedData,
                            callback, messageVisible, messageText
                        )
                    }
                }
            }
        }
    }
}
