/*
 * Robolectric UI tests of the hairstyle and hair-colour screens. They cover the main paths, which
 * pick a gallery photo and spend one try. They also cover the checks for logged-out users, a
 * missing photo, zero tries and missing consent, plus a Java-serialization round trip of Hairstyle
 * and HairColor. show composes a screen in a fresh HostActivity and keeps its controller for
 * teardown. pickPhoto drives the source sheet through the gallery intent, and waitFor pumps the
 * main looper and the compose clock until a SharedData state changes.
 */
package com.alvelor.top

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onChildAt
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.alvelor.top.screens.HairColorScreen
import com.alvelor.top.screens.HairstyleScreen
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Issue 5: change hairstyle (J5) and change hair colour (J6) against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HairTest {
    @get:Rule val rule = createEmptyComposeRule()
    /**
     * Kept so that close can take the activity down after each test.
     */
    private lateinit var controller: ActivityController<HostActivity>
    private lateinit var activity: HostActivity
    private lateinit var shared: SharedData

    private fun show(loggedIn: Boolean = true, screen: @Composable () -> Unit) {
        // On a machine shared with other test runs the stand-in may already listen on 443.
        runCatching { Backend.server }
        controller = Robolectric.buildActivity(HostActivity::class.java).setup()
        activity = controller.get()
        shared = ViewModelProvider(activity)[SharedData::class.java]
        // loggedIn = false leaves SharedData logged out, for the gate tests.
        if (loggedIn) shared.login("13800000000")
        activity.setContent {
            AppTheme(false, false) { CompositionLocalProvider(LocalViewModelStoreOwner provides activity) { screen() } }
        }
        // Lets the first composition finish before the test looks for nodes.
        rule.waitForIdle()
    }

    /** A face photo; long hair is dark hair falling beside the face in the lower half. */
    private fun photo(longHair: Boolean): ByteArray {
        val bmp = Bitmap.createBitmap(200, 240, Bitmap.Config.ARGB_8888)
        val c = Canvas(bmp)
        c.drawColor(Color.WHITE)
        val hair = Paint().apply { color = Color.rgb(40, 30, 20) }
        // A dark brown band across the top of the white 200x240 frame stands for short hair.
        c.drawRect(40f, 10f, 160f, 80f, hair)
        // Long hair adds two dark side bars, 50 px wide, from y 80 down to the bottom edge.
        if (longHair) { c.drawRect(0f, 80f, 50f, 240f, hair); c.drawRect(150f, 80f, 200f, 240f, hair) }
        // The skin-toned oval is drawn last, so it covers the hair where the two overlap.
        c.drawOval(60f, 60f, 140f, 180f, Paint().apply { color = Color.rgb(230, 190, 160) })
        return ByteArrayOutputStream().also { bmp.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
    }

    /** Taps the face box, the sheet's gallery button, and answers the picker intent with a photo. */
    private fun pickPhoto(box: String, button: String, longHair: Boolean = false) {
        activity.getSharedPreferences("AppPrefs", 0).edit().putBoolean("has_agreed_privacy", true).commit()
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val gallery = ComponentName("test.gallery", "test.gallery.Pick")
        shadowOf(activity.packageManager).apply {
            addActivityIfNotPresent(gallery)
            addIntentFilterForActivity(gallery, IntentFilter(Intent.ACTION_PICK).apply {
                addCategory(Intent.CATEGORY_DEFAULT); addDataType("image/*")
            })
        }
        rule.onNodeWithText(box).performClick()
        rule.onNodeWithText(button).performClick()
        rule.waitForIdle()
        val uri = Uri.parse("content://test.gallery/face.jpg")
        // Registered before the result is delivered, since delivering it is when the app reads
        // uri.
        shadowOf(activity.contentResolver).registerInputStream(uri, ByteArrayInputStream(photo(longHair)))
        val request = shadowOf(activity).nextStartedActivityForResult
        // Fails if the sheet started anything other than a gallery pick.
        assertEquals(Intent.ACTION_PICK, request.intent.action)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
    }

    /**
     * Takes the activity through pause, stop and destroy in lifecycle order. The check skips tests
     * that never reached show.
     */
    @After fun close() { if (::controller.isInitialized) controller.pause().stop().destroy() }

    /** Background work posts its outcome to the main looper; run it until [what] holds. */
    private fun waitFor(what: () -> Boolean) {
        // Allows at most 20 seconds of real time.
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (what()) break
            // Fails with "timed out" once the deadline passes while the condition is still false.
            assertTrue("timed out", System.currentTimeMillis() < end)
            rule.mainClock.advanceTimeBy(50) // the composition's own coroutines (delays) run on the test clock
            // Pauses in real time so that network and decoding threads make progress between
            // polls.
            Thread.sleep(20)
        }
        // Settles briefly, then idles once more, so posts that follow the awaited change also run
        // before the test asserts.
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
    }
    private fun waitForText(text: String) = rule.waitUntil(10_000) { rule.onAllNodesWithTextCount(text) > 0 }
    private fun androidx.compose.ui.test.junit4.ComposeTestRule.onAllNodesWithTextCount(text: String) =
        onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().size
    /**
     * onNode needs exactly one node with a scroll-to-index action, which is a lazy list or grid,
     * and takes its first child.
     */
    private fun firstTile() = rule.onNode(hasScrollToIndexAction()).onChildAt(0)

    @Test
    fun changeHairstyleWithChosenColour() {
        show { HairstyleScreen() }
        pickPhoto("上传正脸图片", "从相册选择")
        waitFor { shared.dialogVisible.value == true } // /hairdetect answered "short"
        // Held so the test can show later that the result is a new object.
        val face = shared.faceDetected.value!!
        rule.onNodeWithText("选发色").performClick()
        rule.onNodeWithText("自然黑").performClick()
        firstTile().performClick() // f13, a version-1 style: /hairgan with shape f13 and colour ziranhei
        waitFor { shared.remainingTimes.value == 4 }
        val result = shared.faceDetected.value!!
        // Checks references, so the result must be a new object even if its content were equal.
        assertNotSame(face, result)
        // single throws unless exactly one style is selected.
        assertTrue(shared.hairstyles.value!!.single { it.selected }.name == "f13")
        assertTrue(rule.onAllNodesWithTextCount("剩余次数4次") == 1)
    }

    @Test
    fun hairstyleGates() {
        show(loggedIn = false) { HairstyleScreen() }
        rule.onNodeWithText("上传正脸图片").performClick()
        // While logged out, the upload box raises the login prompt and starts no loading.
        assertTrue(shared.showLoginPromptFlow.value)
        assertFalse(shared.loadingState.value)
        firstTile().performClick()
        waitForText("请先上传正脸图片")
        shared.remainingTimes.value = 0
        // Lets the zero count recompose before the next tap.
        rule.waitForIdle()
        firstTile().performClick()
        waitForText("今天试用次数已用完")
        assertNull(shared.faceDetected.value)
        shared.login("13800000000") // logged in, but privacy consent not given: no gallery
        rule.onNodeWithText("上传正脸图片").performClick()
        rule.onNodeWithText("从相册选择").performClick()
        waitForText("请先同意隐私政策")
        // No gallery intent was started.
        assertNull(shadowOf(activity).nextStartedActivityForResult)
    }

    @Test
    fun longHairIsCutShortThenMaleStyleGoesThroughAiTransfer() {
        show { HairstyleScreen() }
        pickPhoto("上传正脸图片", "从相册选择", longHair = true)
        waitFor { shared.hairstyleSaved.value != null } // /hairdetect "long" -> /aitransfer 15_II
        val face = shared.faceDetected.value
        rule.onNodeWithText("男").performClick()
        rule.onNodeWithText("美式圆寸").performClick() // m29, version 2: /aitransfer
        waitFor { shared.remainingTimes.value == 4 }
        assertNotSame(face, shared.faceDetected.value)
    }

    /** Styles and colours are Serializable values: their image address survives a round trip. */
    @Test
    fun styleAndColourSurviveJavaSerialization() {
        val style = Hairstyle("female", "f13", "short", true, Uri.parse("https://www.app-images.example/f13.jpg"), "bangs", "1", "")
        val colour = HairColor("ziranhei", true, "自然黑", Uri.parse("https://www.app-images.example/ziranhei.jpg"))
        for (value in listOf(style, colour)) {
            // writeObject throws NotSerializableException if any object reachable from value
            // cannot be serialized.
            val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).use { out -> out.writeObject(value) } }.toByteArray()
            // The read copy must equal the original, so every field that equals compares has to
            // come back intact.
            assertEquals(value, ObjectInputStream(ByteArrayInputStream(bytes)).readObject())
        }
    }

    @Test
    fun changeHairColour() {
        show { HairColorScreen() }
        pickPhoto("上传正脸图片", "选择图片")
        waitFor { shared.colorDetail.value != null }
        // Held so the test can show the colour change replaces it.
        val photo = shared.hairstyleDetail.value
        rule.onNodeWithText("自然黑").performClick() // /hairgan with shape "" and colour ziranhei
        waitFor { shared.remainingTimes.value == 4 }
        assertNotSame(photo, shared.hairstyleDetail.value)
        // single fails unless exactly one colour is named ziranhei, and that colour must be
        // selected.
        assertTrue(shared.hairColors.value!!.single { it.name == "ziranhei" }.selected)
    }

    @Test
    fun hairColourGates() {
        show(loggedIn = false) { HairColorScreen() }
        rule.onNodeWithText("上传正脸图片").performClick()
        assertTrue(shared.showLoginPromptFlow.value)
        rule.onNodeWithText("自然黑").performClick()
        waitForText("请先上传正脸图片")
        shared.remainingTimes.value = 0
        rule.waitForIdle()
        rule.onNodeWithText("自然黑").performClick()
        waitForText("今天试用次数已用完，请明天再来")
        // The refusal leaves the count at zero.
        assertEquals(0, shared.remainingTimes.value)
    }
}
