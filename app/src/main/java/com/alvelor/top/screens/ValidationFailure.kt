/*
 * On failed validation, clears the detected face and picked color, hides the dialog, and shows a
 * message asking for a new front-face photo.
 */
package com.alvelor.top.screens

import androidx.compose.runtime.MutableState
import com.alvelor.top.SharedData

fun validationFailure(
    sharedData: SharedData,
    messageState: MutableState<String?>,
    showMessageState: MutableState<Boolean>
) {
    sharedData.faceDetectedMutable.value = null
    sharedData.colorPickedMutable.value = null
    sharedData.dialogVisibleMutable.value = false
    ScreenMessageUtil.showMessage(messageState, showMessageState, "验证失败，请重新上传正脸图片")
}
