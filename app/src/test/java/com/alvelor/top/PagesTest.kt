/*
 * Checks the photo source, the profile menu, logout, reporting and the policy pages by hosting
 * composables in a HostActivity that is built lazily. show wraps content in AppTheme and gives the
 * activity as ViewModelStoreOwner, so screens and test share one SharedData. photoScreen keeps the
 * camera and gallery lambdas from rememberPhotoSource in source, while answerPermission and
 * answerActivity play the system's part through Robolectric shadows. pages registers a NavHost so
 * menu clicks can be checked against nav.currentDestination, and close tears the activity down
 * only if some test created it.
 */
package com.alvelor.top

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.alvelor.top.screens.AboutScreen
import com.alvelor.top.screens.PrivacyPolicyScreen
import com.alvelor.top.screens.ProfileScreen
import com.alvelor.top.screens.ReportScreen
import com.alvelor.top.screens.UserAgreementScreen
import com.alvelor.top.screens.rememberPhotoSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration

/** Issue 7: photo source (J4), profile (J9), report (J10), policy pages (J11). */
@RunWith(RobolectricTestRunner::class)
class PagesTest {
    @get:Rule val rule = createEmptyComposeRule()
    /**
     * The controller is built eagerly but not set up; the activity goes through its lifecycle only
     * when a is first read.
     */
    private val host = Robolectric.buildActivity(HostActivity::class.java)
    private var made = false
    /**
     * made records that setup ran, so close does not pause, stop and destroy an activity that was
     * never created, as in the PrivacyPolicyActivity test, which never reads a.
     */
    private val a by lazy { made = true; host.setup().get() }

    /** Disposes the screen (a focused field's cursor would keep the next test's compose busy). */
    @After fun close() { if (made) host.pause().stop().destroy() }

    private fun show(content: @Composable () -> Unit) = a.setContent {
        AppTheme(false, false) { CompositionLocalProvider(LocalViewModelStoreOwner provides a) { content() } }
    }

    /**
     * Set on each composition of photoScreen to the camera and gallery callbacks, so a test can
     * call them without clicking.
     */
    private var source: Pair<() -> Unit, () -> Unit>? = null

    private fun photoScreen(results: MutableList<ActivityResult>, agreed: Boolean = true) {
        // has_agreed_privacy gates the photo source: when it is false, taking a photo stops at a
        // consent message.
        a.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE).edit().putBoolean("has_agreed_privacy", agreed).commit()
        PermissionHelper.permissionDialog = null // the singleton may hold a dialog of an earlier test
        show {
            val text = remember { mutableStateOf("") }
            val visible = remember { mutableStateOf(false) }
            // Every ActivityResult the source delivers is appended in arrival order, so the first
            // test reads the camera result at 0 and the gallery result at 1.
            val (camera, gallery) = rememberPhotoSource(0, text, visible) { results += it }.also { source = it }
            Column {
                Button(onClick = camera) { Text("拍照") }
                Button(onClick = gallery) { Text("相册") }
                // The message appears only while visible is true, and it carries a "msg:" prefix
                // so tests can find the exact text.
                if (visible.value) Text("msg:" + text.value)
            }
        }
    }

    private fun answerPermission(granted: Boolean) {
        val request = shadowOf(a).lastRequestedPermission
        // When granting, the app-level grant comes first, so a later permission check agrees with
        // the callback.
        if (granted) shadowOf(a.application).grantPermissions(*request.requestedPermissions)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // Sends the same result for every requested permission, then idles the looper 300 ms so
        // the follow-up launch can run.
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { result })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    }

    private fun answerActivity(action: String, data: Intent) {
        // Takes the last activity started for a result, checks its action, then returns RESULT_OK
        // with data through receiveResult, which reaches the registered result callback.
        val started = shadowOf(a).nextStartedActivityForResult
        assertEquals(action, started.intent.action)
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, data)
    }

    @Test
    fun cameraAndGalleryEachHandAPhotoBack() {
        val results = mutableListOf<ActivityResult>()
        // Camera permission is granted up front, so camera() launches capture with no permission
        // round trip; the gallery still asks, which is answered later.
        shadowOf(a.application).grantPermissions(Manifest.permission.CAMERA)
        photoScreen(results)
        // Idling lets setContent compose, which is what fills source.
        shadowOf(Looper.getMainLooper()).idle()
        // The source sheet's two buttons call these (clicked directly: no compose idling needed).
        val (camera, gallery) = source!!
        camera()
        // The extra named "data" carries a 4×4 bitmap, the form the capture result is read in.
        answerActivity(MediaStore.ACTION_IMAGE_CAPTURE, Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)))

        val pick = Intent(Intent.ACTION_PICK).setType("image/*")
        // Gives the ACTION_PICK image intent an activity it can resolve to in the shadow package
        // manager.
        shadowOf(a.packageManager).addResolveInfoForIntent(pick, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "gallery"; name = "Gallery" }
        })
        gallery()
        answerPermission(granted = true)
        answerActivity(Intent.ACTION_PICK, Intent().setData(Uri.parse("content://photo/1")))

        // The camera result holds the bitmap extra, and the gallery result holds the picked URI.
        assertNotNull(results[0].data!!.extras!!.get("data") as Bitmap)
        assertEquals("content://photo/1", results[1].data!!.data.toString())
    }

    @Test
    fun photoSourceAsksConsentExplainsAndReportsDenial() {
        photoScreen(mutableListOf(), agreed = false)
        rule.onNodeWithText("拍照").performClick()
        rule.onNodeWithText("msg:请先同意隐私政策").assertExists()

        // Setting content again replaces the earlier screen, this time with consent stored.
        photoScreen(mutableListOf())
        // With a rationale due, the tap first shows an explanation dialog, and its positive button
        // goes on to the permission request.
        shadowOf(a.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)
        rule.onNodeWithText("拍照").performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("需要相机权限", shadowOf(dialog).title.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        answerPermission(granted = false)
        rule.onNodeWithText("msg:相机权限被拒绝").assertExists()

        // After a denial with no rationale, the refusal message points to the system settings
        // instead.
        shadowOf(a.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false)
        rule.onNodeWithText("拍照").performClick()
        answerPermission(granted = false)
        rule.onNodeWithText("msg:请在系统设置中开启相机权限").assertExists()
    }

    private lateinit var nav: NavHostController

    /** The routes as AppNavGraph registers them. */
    private fun pages() = show {
        // nav is assigned during composition, so it may be read only after pages() has composed.
        nav = rememberNavController()
        NavHost(nav, startDestination = "profile") {
            composable("profile") { ProfileScreen(nav) }
            composable("privacyPolicy") { PrivacyPolicyScreen(nav) }
            composable("userAgreement") { UserAgreementScreen(nav) }
            composable("report") { ReportScreen(nav) }
            composable("about") { AboutScreen(nav) }
        }
    }

    @Test
    fun profileMenuOpensEachPageAndHeaderLogsIn() {
        pages()
        val data = ViewModelProvider(a)[SharedData::class.java]
        // Each menu title must lead to its route and show that title; the about page is checked by
        // its own heading and a version line instead.
        for ((title, route) in listOf("隐私政策" to "privacyPolicy", "用户协议" to "userAgreement", "内容举报" to "report", "关于我们" to "about")) {
            rule.onNodeWithText(title).performClick()
            rule.waitForIdle()
            assertEquals(route, nav.currentDestination!!.route)
            rule.onNodeWithText(if (route == "about") "奇妙发型" else title).assertExists()
            if (route == "about") rule.onNodeWithText("版本 1.0").assertExists()
            // Going back returns to the profile before the next item is clicked.
            rule.onNodeWithContentDescription("返回").performClick()
            rule.waitForIdle()
        }
        // While logged out, tapping the avatar raises the login prompt.
        rule.onNodeWithContentDescription("用户头像").performClick()
        assertTrue(data.showLoginPromptFlow.value)
    }

    @Test
    fun logoutAsksThenLogsOut() {
        pages()
        val data = ViewModelProvider(a)[SharedData::class.java]
        // Marks the user logged in so that logout has state to clear.
        data.isLoggedIn.value = true
        rule.onNodeWithText("退出登录").performClick()
        rule.onNodeWithText("退出登录后将影响产品功能的正常使用").assertExists()
        rule.onNodeWithText("确定").performClick()
        assertFalse(data.isLoggedIn.value)
        // The default of true means the check passes only if the key was actually written as
        // false.
        assertFalse(data.sharedPref.getBoolean("is_logged_in", true))
    }

    @Test
    fun reportReachesTheBackendAndShowsSuccess() {
        // The reports collection is taken before the screen runs, and the waits below poll it.
        val reports = Backend.server.reports
        pages()
        rule.onNodeWithText("内容举报").performClick()
        rule.onNode(hasSetTextAction()).performTextInput("违规图片")
        // Calls the node's click action directly rather than sending a touch.
        rule.onNodeWithText("提交").performSemanticsAction(SemanticsActions.OnClick)
        // The first wait covers the body reaching Backend.server, and the second covers the
        // success dialog appearing.
        rule.waitUntil(15_000) { reports.any { "违规图片" in it } }
        rule.waitUntil(15_000) { rule.onAllNodesWithText("举报成功").fetchSemanticsNodes().isNotEmpty() }
        val body = reports.last { "违规图片" in it }
        // The body must carry the quoted device_id, device_model and timestamp keys as well as the
        // typed text.
        assertTrue(listOf("\"device_id\"", "\"device_model\"", "\"timestamp\"").all { it in body })
        rule.onNodeWithText("确定").performClick()
        rule.waitForIdle()
        // Dismissing the success dialog goes back to the profile route.
        assertEquals("profile", nav.currentDestination!!.route)
    }

    @Test
    fun privacyPolicyActivityShowsThePolicyAndFinishesOnBack() {
        // This activity is built on its own, and the rule finds its Compose content without a.
        val controller = Robolectric.buildActivity(PrivacyPolicyActivity::class.java).setup()
        rule.onNodeWithText("感谢您使用奇妙发型", substring = true).assertExists()
        rule.onNodeWithContentDescription("返回").performClick()
        assertTrue(controller.get().isFinishing)
        // close only covers a, so this controller is torn down here.
        controller.pause().stop().destroy()
    }
}
