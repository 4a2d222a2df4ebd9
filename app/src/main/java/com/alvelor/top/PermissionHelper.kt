/*
 * Provides Android permission helpers, a Xiaomi autostart check and two Compose UI pieces.
 * PermissionHelper keeps at most one AlertDialog in permissionDialog. Each show method first calls
 * dismissDialog, then stores its new dialog, and the buttons or the dismiss listener clear the
 * field again. isAutostartEnabled reads a MIUI secure setting and falls back to AppOps, and
 * showXiaomiAutostartDialog leads to openAutostartSettings and its chain of fallback screens.
 * HairColorGrid sizes five-column grid cells from the screen width, and FreeTrialTipDialog draws
 * an overlay card that can be dismissed.
 */
package com.alvelor.top

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.AppOpsManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Process
import android.provider.Settings
import android.util.Log

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.app.ActivityCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController


import javax.net.ssl.X509TrustManager

object PermissionHelper {

    /**
     * Process-wide mutable slot exposed to Java as a plain static field; it starts null and
     * nothing in this object reads or writes it.
     */
    @JvmField
    var trustManager: X509TrustManager? = null
    
    /**
     * The one dialog being tracked; both show methods call dismissDialog before overwriting it, so
     * an older dialog is not left open untracked.
     */
    @JvmField
    var permissionDialog: AlertDialog? = null
    
    // Permission helper functions
    @JvmStatic
    fun getStoragePermission(): String {
        // TIRAMISU is API 33, where storage reads were split into media permissions; e.g. API 31
        // gets READ_EXTERNAL_STORAGE, API 34 gets READ_MEDIA_IMAGES.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
    }
    
    @JvmStatic
    fun isXiaomiDevice(): Boolean {
        // Any one match is enough; manufacturer and brand are case-insensitive substring tests,
        // while the model is lowercased and tested by prefix, so "Redmi Note" matches via "redmi".
        return Build.MANUFACTURER.contains("xiaomi", ignoreCase = true) ||
               Build.BRAND.contains("xiaomi", ignoreCase = true) ||
               Build.MODEL.lowercase().startsWith("xiaomi") ||
               Build.MODEL.lowercase().startsWith("redmi") ||
               Build.MODEL.lowercase().startsWith("mi")
    }
    
    
    // Whether a rationale should be shown before requesting the permission
    @JvmStatic
    fun shouldShowRationale(activity: Activity, permission: String): Boolean {
        // Android returns false both before the first request and after the user chose not to be
        // asked again, so false alone does not separate those cases.
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
    }
    
    @JvmStatic
    fun isAutostartEnabled(context: Context): Boolean {
        // Non-Xiaomi devices have no such setting, so they are reported as enabled.
        return if (!isXiaomiDevice()) {
            true
        } else {
            // Check the MIUI autostart setting
            if (isXiaomiDevice()) {
                // getInt without a default throws when the key is absent, which is what routes
                // control to the AppOps fallback.
                val autostartState = try {
                    Settings.Secure.getInt(
                        context.contentResolver,
                        "miui.permission.AUTOSTART"
                    )
                } catch (e: Exception) {
                    // Fall back to the AppOps check if the setting doesn't exist
                    var enabled = true
                    // If the AppOps lookup itself throws, enabled stays true, so an unknown state
                    // is reported as allowed.
                    try {
                        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                        if (appOps.checkOpNoThrow(
                                "miui.permission.OP_AUTO_START",
                                Process.myUid(),
                                context.packageName
                            ) != AppOpsManager.MODE_ALLOWED
                        ) {
                            enabled = false
                        }
                    } catch (e2: Exception) {
                    }
                    // Returns from isAutostartEnabled itself, not just from the catch expression,
                    // so the AppOps result is final.
                    return enabled
                }
                // When the setting exists, only the value 1 counts as enabled; 0 or any other
                // value returns false.
                if (autostartState != 1) return false
            }
            
            true
        }
    }
    
    @JvmStatic
    fun showPermissionDialog(
        activity: Activity,
        permission: String,
        message: String,
        onGranted: () -> Unit
    ) {
        dismissDialog()
        
        // 根据权限名称获取权限组名
        fun getPermissionGroupName(permission: String): String {
            // The label goes into the title, e.g. CAMERA gives 需要相机权限; any other permission gets
            // the generic 相关.
            return when (permission) {
                Manifest.permission.READ_MEDIA_IMAGES -> "相册"
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED -> "精选照片"
                Manifest.permission.READ_EXTERNAL_STORAGE -> "存储"
                Manifest.permission.CAMERA -> "相机"
                // The photo-source flow passes the group's display name itself.
                "相机", "相册" -> permission
                else -> "相关"
            }
        }
        
        // Not cancelable, so back presses and outside taps do not close it. The positive button
        // runs onGranted and then AlertDialog closes itself, after which the dismiss listener
        // clears the field.
        permissionDialog = AlertDialog.Builder(activity)
            .setTitle("需要${getPermissionGroupName(permission)}权限")
            .setMessage(message)
            .setPositiveButton("继续") { _, _ ->
                onGranted()
            }
            .setNegativeButton("取消") { _, _ ->
                dismissDialog()
            }
            .setOnDismissListener {
                // The listener runs later, so a newer dialog may already hold the field.
                if (permissionDialog === it) permissionDialog = null
            }
            .setCancelable(false)
            .show()
    }
    
    @JvmStatic
    fun showXiaomiAutostartDialog(activity: Activity) {
        dismissDialog()
        
        // No dismiss listener is set here, so the field is cleared only through dismissDialog,
        // which the negative button calls directly and the positive one reaches via
        // openAutostartSettings.
        permissionDialog = AlertDialog.Builder(activity)
            .setTitle("小米设备特殊设置")
            .setMessage("为了确保应用正常工作，请开启自启动权限：\n1. 打开「安全中心」\n2. 进入「应用管理」\n3. 选择「权限」→「自启动管理」\n4. 找到本应用并开启自启动")
            .setPositiveButton("前往设置") { _, _ ->
                openAutostartSettings(activity)
            }
            .setNegativeButton("取消") { _, _ ->
                dismissDialog()
            }
            .setCancelable(false)
            .show()
    }
    
    /**
     * Each fallback runs only if the previous startActivity threw: the MIUI autostart manager,
     * then this app's details page, then general settings. On other devices nothing opens and the
     * dialog is just closed.
     */
    private fun openAutostartSettings(activity: Activity) {
        if (isXiaomiDevice()) {
            try {
                val intent = Intent()
                intent.component = ComponentName(
                    "com.miui.securitycenter",
                    "com.miui.permcenter.autostart.AutoStartManagementActivity"
                )
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(intent)
            } catch (e: Exception) {
                try {
                    val intent = Intent().apply {
                        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        data = Uri.fromParts("package", activity.packageName, null)
                    }
                    activity.startActivity(intent)
                } catch (e2: Exception) {
                    val intent = Intent()
                    intent.action = Settings.ACTION_SETTINGS
                    activity.startActivity(intent)
                }
            }
        }
        dismissDialog()
    }
    
    
    @JvmStatic
    fun dismissDialog() {
        // Does nothing when no dialog is tracked; the field is nulled here even though the dismiss
        // listener may also clear it later.
        permissionDialog?.dismiss()
        permissionDialog = null
    }
    
    // 检查是否已同意隐私政策
    @JvmStatic
    fun hasAgreedPrivacy(context: Context): Boolean {
        // A missing preferences file or key reads as false, so a fresh install counts as not
        // agreed.
        val sharedPrefs = context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE)
        return sharedPrefs.getBoolean("has_agreed_privacy", false)
    }
}

@Composable
fun HairColorGrid(data: SharedData, onSelection: (HairColor) -> Unit, modifier: Modifier) {
    val context = LocalContext.current
    // Each cell is sized to 18% of the screen width
    val itemSize = context.resources.displayMetrics.widthPixels * 0.18f
    LazyVerticalGrid(
        columns = GridCells.Fixed(5),
        modifier = modifier.fillMaxWidth(),
        contentPadding = PaddingValues(10.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalArrangement = Arrangement.spacedBy(2.dp)
    ) {
        // The pixel size becomes a dp number before being passed on; e.g. 1080 px width at density
        // 3.0 gives 194.4 px, i.e. 64.8. The returned value is invoked with the grid scope.
        ColorGridContent(data, itemSize / context.resources.displayMetrics.density, onSelection, context)(this)
    }
}

@Composable
fun FreeTrialTipDialog(onDismiss: () -> Unit, modifier: Modifier = Modifier) {
    // The backdrop covers the screen with 30% black; a tap anywhere calls onDismiss, and
    // indication = null suppresses the ripple.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .height(200.dp)
            .background(Color.Black.copy(alpha = 0.3f))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onDismiss
            ),
        contentAlignment = Alignment.Center
    ) {
        // IntrinsicSize.Max makes the card as wide as its widest text line; the caller's modifier
        // is applied to this card, not to the backdrop.
        Column(
            // Consumes clicks so they don't reach the backdrop
            modifier = modifier
                .width(IntrinsicSize.Max)
                .background(Color.White, RoundedCornerShape(8.dp))
                .padding(16.dp)
                .clickable { },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "算力有限，首次提供5次免费试用。",
                color = Color.Black,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = "分享给好友，用完后改天登录即可再获5次。",
                color = Color.Black,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Both this button and the backdrop only call onDismiss; the dialog keeps no state, so
            // the caller must stop showing it in that callback.
            Button(
                onClick = onDismiss,
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color.Black,
                    contentColor = Color.White
                )
            ) {
                Text("知道了")
            }
        }
    }
}
