/*
 * Builds a user identifier from the device's Android ID and an optional OpenID, then sends the
 * bitmap and chosen colour name to uploadHairganImage and applies the returned bitmap to
 * SharedData. The loading flag is raised before the upload and lowered on the main thread after
 * either outcome. On failure, the error text goes to the dialog states through showMessageAlt and
 * onResult receives false.
 */
package com.alvelor.top.screens

import android.content.Context
import android.graphics.Bitmap
import android.provider.Settings
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.alvelor.top.SharedData
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.alvelor.top.screens.uploadHairganImage as uploadImageToServer

/**
 * 应用发色（调用网络API）
 *
 * 这是一个挂起函数，用于调用网络API上传图片并应用发色。
 * 成功时更新共享数据并调用回调，失败时显示错误消息。
 *
 * @param bitmap 源图片（Bitmap）
 * @param colorName 选择的发色名称
 * @param context Android上下文，用于获取设备ID
 * @param openIdState OpenID状态，用于获取用户ID
 * @param isLoading 加载状态的可变状态
 * @param sharedData 共享数据，包含发色应用的业务逻辑
 * @param onResult 结果回调函数，参数为是否成功
 * @param dialogTitle 对话框标题的可变状态
 * @param dialogMessage 对话框消息的可变状态
 */
suspend fun applyHairColor(
    bitmap: Bitmap,
    colorName: String,
    context: Context,
    openIdState: State<String>,
    isLoading: MutableState<Boolean>,
    sharedData: SharedData,
    onResult: (Boolean) -> Unit,
    dialogTitle: MutableState<String>,
    dialogMessage: MutableState<Boolean>
) {
    val contentResolver = context.contentResolver
    // If the system returns null, the ID starts empty, and the branches below decide the final
    // value.
    var openId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    // A non-empty OpenID is trimmed and appended after a caret, e.g. device ID "abc" with OpenID "
    // u1 " gives "abc^u1"; a random UUID is used only when both are empty.
    if (openIdState.value.isNotEmpty()) {
        openId += "^${openIdState.value.trim()}"
    } else if (openId.isEmpty()) {
        openId = UUID.randomUUID().toString()
    }
    Log.d("userId", "userId = $openId")

    isLoading.value = true

    val apiResult = uploadImageToServer(
        bitmap = bitmap,
        shape = "",
        color = colorName,
        openId = openId
    )
    // Result handling runs on the main thread, where SharedData, the dialog states and onResult
    // are touched; uploadHairganImage catches its exceptions into a failure Result, so fold covers
    // errors too.
    withContext(Dispatchers.Main) {
        apiResult.fold(
            onSuccess = { resultBitmap ->
                // 更新共享数据，同时更新详情和选择状态
                sharedData.setHairstyleDetail(resultBitmap)
                sharedData.selectHairColor(colorName)
                onResult(true)
            },
            onFailure = { error ->
                Log.e("HairColor", "Error", error)
                // 显示错误消息
                showMessageAlt(dialogTitle, dialogMessage, "失败: ${error.message}")
                onResult(false)
            }
        )
        // Cleared after both branches, so the loading state ends whether the upload succeeded or
        // failed.
        isLoading.value = false
    }
}
