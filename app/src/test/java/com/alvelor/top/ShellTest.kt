/*
 * Starts MainActivity under Robolectric to cover the first-run privacy dialog and the bottom-bar
 * shell. start builds and sets up a fresh MainActivity; agree taps the dialog's positive button
 * and idles the main looper, so the activity recreates itself into the shell that the rule then
 * queries. Tests that talk to the backend call standInUp first, and they store a current login so
 * no login prompt covers the tabs. shown reports whether text is present without asserting, so
 * conditions can be combined.
 */
package com.alvelor.top

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Looper
import android.provider.MediaStore
import android.widget.TextView
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.alvelor.top.screens.FaceDataResponse
import com.alvelor.top.screens.uploadPhoto
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** J1 (privacy consent at start) and J2 (the shell's bottom bar), each from MainActivity. */
@RunWith(RobolectricTestRunner::class)
class ShellTest {
    @get:Rule val rule = createEmptyComposeRule()

    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup()

    /** Taps 同意; the activity recreates itself into the shell. */
    private fun agree() = start().also {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun firstStartShowsPolicyAndRefusingFinishes() {
        val activity = start().get()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.findViewById<TextView>(R.id.privacyText)!!.text.startsWith("感谢您使用奇妙发型"))
        // The dialog is 600 dp tall, turned into pixels and truncated; at density 2.0 that gives
        // 1200 px.
        assertEquals((600 * activity.resources.displayMetrics.density).toInt(), dialog.window!!.attributes.height)
        // Refusing consent finishes the activity.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun agreeingShowsTheShellAndLaterStartsSkipTheDialog() {
        val first = agree()
        rule.onNodeWithText("换发型").assertIsSelected()
        first.pause().stop().destroy()
        // Clearing recorded dialogs makes the null check below prove that the second start showed
        // none, because consent was stored.
        ShadowAlertDialog.reset()

        start()
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        rule.onNodeWithText("换发型").assertIsSelected()
    }

    @Test
    fun tabsShowTheirScreensTheBarFollowsBackAndFaceTabOpensAHeldResult() {
        standInUp()
        // a login from today, so no login prompt covers the shell
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("AppPrefs", Context.MODE_PRIVATE)
            .edit().putBoolean("is_logged_in", true).putLong("login_time", System.currentTimeMillis()).commit()
        val activity = agree().get()
        // 选发色 appears only on the default 换发型 tab, so it tells which screen is showing.
        assertTrue(shown("选发色"))

        rule.onNodeWithText("换发色").performClick()
        rule.onNodeWithText("换发色").assertIsSelected()
        assertTrue(!shown("选发色") && shown("上传正脸图片"))
        rule.onNodeWithText("测脸型").performClick()
        rule.onNodeWithText("测脸型").assertIsSelected()
        assertTrue(shown("开始检测"))
        rule.onNodeWithText("我的").performClick()
        rule.onNodeWithText("我的").assertIsSelected()
        assertTrue(shown("关于我们"))
        // Back from 我的 returns to 换发型, so the selected tab follows the back stack.
        activity.onBackPressedDispatcher.onBackPressed()
        rule.onNodeWithText("换发型").assertIsSelected()
        assertTrue(shown("选发色"))

        // with a result held, the face-shape tab opens it
        val photo = Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888).apply {
            // A dark 240×320 image with a light oval is drawn and sent as a JPEG at quality 90.
            Canvas(this).run { drawColor(Color.DKGRAY); drawOval(50f, 50f, 190f, 270f, Paint().apply { color = Color.LTGRAY }) }
        }
        val jpeg = ByteArrayOutputStream().also { photo.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        var result: Result<FaceDataResponse>? = null
        // runBlocking waits for uploadPhoto; the callback stores the result, and getOrThrow fails
        // the test if the upload failed.
        runBlocking { uploadPhoto(activity, mutableStateOf(""), jpeg) { result = it } }
        // Once face data is held, the face-shape tab shows the result instead of its start button.
        ViewModelProvider(activity)[SharedData::class.java].setFaceData(FaceDataWrapper(result!!.getOrThrow(), photo))
        rule.onNodeWithText("测脸型").performClick()
        rule.onNodeWithText("测脸型").assertIsSelected()
        rule.waitUntil(10_000) { shown("您的脸型属于") }
        assertTrue(!shown("开始检测"))
    }

    /** J4 from the shell: the face-shape upload sheet's 拍照 goes through the camera and the photo becomes the face. */
    @Test
    fun uploadSheetTakesAPhotoWithTheCamera() {
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("AppPrefs", Context.MODE_PRIVATE)
            .edit().putBoolean("is_logged_in", true).putLong("login_time", System.currentTimeMillis()).commit()
        val activity = agree().get()
        // With camera permission granted, 拍照 goes straight to image capture.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        rule.onNodeWithText("测脸型").performClick()
        rule.onNodeWithText("上传正脸图片").performClick()
        rule.onNodeWithText("拍照").performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.action)
        val photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("data", photo))
        // Idling delivers the result, so the bitmap has reached faceBitmap before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(ViewModelProvider(activity)[SharedData::class.java].faceBitmap.value)
    }

    /**
     * Uses fetchSemanticsNodes rather than an assertion, so a missing node gives false instead of
     * failing.
     */
    private fun shown(text: String) = rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
}

/** The stand-in on 443; when another test JVM on this machine already serves it, that one answers. */
fun standInUp() {
    try {
        Backend.server
    } catch (e: java.net.BindException) {
    }
}
