/*
 * Handles dialog button clicks, with [kind] deciding what [target] is: an Activity for privacy
 * consent (0) or for opening permission settings (1), and otherwise a no-argument callback. Branch
 * 1 and the callback branch also dismiss the dialog held in PermissionHelper.permissionDialog and
 * clear that shared reference. Branch 0 leaves that reference alone.
 */
package com.alvelor.top

import android.app.Activity
import android.app.Dialog
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri

/**
 * 对话框按钮点击：同意隐私协议、打开权限设置或执行回调
 */
class DialogClickListener(val kind: Int, val target: Any) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        when (kind) {
            0 -> {
                (target as Activity).run {
                    // Storing the flag and then recreating the activity makes it start over with
                    // consent recorded. apply writes to disk asynchronously, but the in-memory
                    // preferences already hold the value.
                    val editor = getSharedPreferences("AppPrefs", Activity.MODE_PRIVATE).edit()
                    editor.putBoolean("has_agreed_privacy", true)
                    editor.apply()
                    recreate()
                }
            }
            1 -> {
                val activity: Activity = target as Activity
                try {
                    // 优先打开 MIUI 的应用权限编辑页
                    val intent = Intent().apply {
                        setComponent(ComponentName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity"))
                        putExtra("extra_pkgname", activity.packageName)
                    }
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS").apply {
                        data = Uri.fromParts("package", activity.packageName, null)
                    }
                    activity.startActivity(intent)
                }
                val dialog: Dialog? = PermissionHelper.permissionDialog
                dialog?.dismiss()
                PermissionHelper.permissionDialog = null
            }
            else -> {
                val callback = target as Function0<*>
                callback.invoke()
                val dialog: Dialog? = PermissionHelper.permissionDialog
                dialog?.dismiss()
                PermissionHelper.permissionDialog = null
            }
        }
    }
}
