/*
 * Submits the current report text tagged with the device's Android ID. Only if submitReport
 * returns without throwing does it set isSubmitting and clear the text; otherwise it logs the
 * error and shows a short toast.
 */
package com.alvelor.top.screens

import android.content.Context
import android.provider.Settings
import android.util.Log
import android.widget.Toast
import androidx.compose.runtime.MutableState

suspend fun reportSubmission(context: Context, reportText: MutableState<String>, isSubmitting: MutableState<Boolean>) {
    try {
        // A null Android ID falls back to "unknown_device", so submitReport always gets a non-null
        // string.
        val deviceId = Settings.Secure.getString(
            context.getContentResolver(),
            Settings.Secure.ANDROID_ID
        ) ?: "unknown_device"
        submitReport(reportText.value, deviceId)
        isSubmitting.value = true
        reportText.value = ""
    } catch (e: Exception) {
        Log.e("Report", "提交失败", e)
        Toast.makeText(context, "提交失败", Toast.LENGTH_SHORT).show()
    }
}
