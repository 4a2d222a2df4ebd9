/*
 * Robolectric UI tests of the face-shape scan and the streamed AI advice, run against the server
 * that Backend.server starts on this machine. Each test builds a HostActivity, logs a SharedData
 * in and seeds it, then composes the face-shape tab or the result route. The compose rule and
 * Robolectric shadows then drive the screen, waiting in real time while network callbacks post to
 * the main looper. Tests that stop the server restart it in finally, so later tests find it
 * listening. Native graphics mode makes compressing, decoding and drawing the test photo produce
 * real pixels.
 */
package com.alvelor.top

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.IntOffset
import com.alvelor.top.screens.DynamicDrawingView
import com.alvelor.top.screens.FaceDataResponse
import com.alvelor.top.screens.scaleToCanvas
import com.alvelor.top.screens.FaceShapeScreen
import com.alvelor.top.screens.uploadPhoto
import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.client.plugins.websocket.webSocket
import io.ktor.websocket.Frame
import io.ktor.websocket.readText
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/** J7 face shape and J8 AI advice against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FaceTest {
    /**
     * The rule is empty because Robolectric builds each activity and the test calls setContent
     * itself; the rule only finds nodes and waits on them.
     */
    @get:Rule val rule = createEmptyComposeRule()

    /**
     * A dark 240x320 frame with a light oval where a face would be; its size is the one the
     * scaleToCanvas check uses.
     */
    private val photo: Bitmap = Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888).apply {
        Canvas(this).run {
            drawColor(Color.rgb(40, 40, 40))
            drawOval(50f, 50f, 190f, 270f, Paint().apply { color = Color.rgb(190, 190, 190) })
        }
    }
    /**
     * The photo as a JPEG at quality 90; it is what the gallery picker returns and what faceData
     * uploads.
     */
    private val jpeg = ByteArrayOutputStream().also { photo.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()

    /** Starts the stand-in, waiting while another test JVM on this machine holds its port. */
    private fun serve() {
        // Makes up to 300 attempts a second apart, about five minutes in all. runCatching swallows
        // a failed start, and because repeat is inline, return leaves serve itself. If every
        // attempt fails, serve returns normally and the later network steps fail instead.
        repeat(300) { runCatching { Backend.server.start() }.onSuccess { return } ; Thread.sleep(1_000) }
    }

    /** The face-shape tab and the registered result route, composed the way AppNavGraph does. */
    private fun open(start: String, setUp: (SharedData) -> Unit = {}): Pair<HostActivity, SharedData> {
        serve()
        // setup() takes the activity through create, start and resume before anything is composed.
        val a = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        // This is the same owner that LocalViewModelStoreOwner provides below, so viewModel()
        // inside the composition resolves to this instance.
        val shared = ViewModelProvider(a)[SharedData::class.java]
        shared.login("13800000000")
        // Runs before setContent so that the first composition already sees the seeded state.
        setUp(shared)
        a.setContent {
            AppTheme(false, false) {
                CompositionLocalProvider(LocalViewModelStoreOwner provides a) {
                    val nav = rememberNavController()
                    NavHost(nav, startDestination = start) {
                        composable("faceshape") { FaceShapeScreen(navController = nav) }
                        // ResultScreenContent returns a content lambda, which is called here with
                        // the composable's scope and back-stack entry.
                        composable("faceResult") { ResultScreenContent(nav, shared)(this, it) }
                    }
                }
            }
        }
        return a to shared
    }

    /**
     * Matches the exact text unless substring is true. It counts all matching nodes, so duplicates
     * cannot fail a single-node lookup.
     */
    private fun shown(text: String, substring: Boolean = false) =
        rule.onAllNodes(hasText(text, substring)).fetchSemanticsNodes().isNotEmpty()

    /** Waits in real time, running what the network callbacks post to the main looper. */
    private fun until(millis: Long, condition: () -> Boolean) =
        rule.waitUntil(millis) { ShadowLooper.idleMainLooper(); condition() }

    /**
     * Progress indicators carry ProgressBarRangeInfo, so any node with that key counts as loading.
     */
    private fun loading() = rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo))
        .fetchSemanticsNodes().isNotEmpty()

    private fun faceData(): FaceDataResponse = runBlocking {
        serve()
        var result: Result<FaceDataResponse>? = null
        // Uploads with an empty elderly name. If uploadPhoto returns without calling back,
        // result!! throws; getOrThrow rethrows a failed upload.
        uploadPhoto(androidx.test.core.app.ApplicationProvider.getApplicationContext(), mutableStateOf(""), jpeg) { result = it }
        result!!.getOrThrow()
    }

    /** What the stand-in streams for this face's prompt, read over a socket of the test's own. */
    private fun streamed(data: FaceDataResponse): String = runBlocking {
        val m = data.message!!
        // The expectation holds only if this string matches the prompt the screen sends. Gender 0
        // gives 男 and any other value gives 女, so face X, gender 1, age 30 gives X,女,大概30岁,适合什么发型.
        val prompt = "${m.face},${if (m.gender == 0) "男" else "女"},大概${m.age}岁,适合什么发型"
        val text = StringBuilder()
        HttpClient(CIO) { install(WebSockets) }.use { client ->
            client.webSocket("wss://api.service.example/v1/chat/ws/1") {
                send(Frame.Text(buildJsonObject { put("agent_type", "google_form"); put("prompt", prompt) }.toString()))
                // Reads until the server closes the socket. Each frame is cast to Frame.Text, and
                // a frame without a content field adds nothing.
                for (frame in incoming) {
                    Json.parseToJsonElement((frame as Frame.Text).readText()).jsonObject["content"]
                        ?.let { text.append(it.jsonPrimitive.content) }
                }
            }
        }
        text.toString()
    }

    private fun openAdvice(): Pair<SharedData, FaceDataResponse> {
        val data = faceData()
        // Seeds the face data and photo before the result route composes.
        val (_, shared) = open("faceResult") { it.setFaceData(FaceDataWrapper(data, photo)) }
        return shared to data
    }

    @Test
    fun faceShapeFromGalleryDrawsLinesAndShowsResult() {
        val (a, shared) = open("faceshape")
        val uri = Uri.parse("content://photos/face.jpg")
        // The consent flag and the granted media permission let the gallery path through its
        // checks.
        a.getSharedPreferences("AppPrefs", 0).edit().putBoolean("has_agreed_privacy", true).commit()
        shadowOf(a.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // Without a resolvable ACTION_PICK target the picker intent could not be started.
        shadowOf(a.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_PICK).setType("image/*"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "gallery"; name = "gallery.Pick" } })
        // The content resolver serves the JPEG when the app opens uri.
        shadowOf(a.contentResolver).registerInputStream(uri, ByteArrayInputStream(jpeg))
        rule.onNodeWithText("上传正脸图片").performClick()
        rule.onNodeWithText("选择图片").performClick()
        // Answers the intent the app just started with RESULT_OK and the uri, as a gallery would.
        shadowOf(a).receiveResult(shadowOf(a).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(uri))
        until(5_000) { shared.faceBitmap.value != null }

        rule.onNodeWithText("开始检测").performClick()
        until(30_000) { shown("您的脸型属于") }
        // A successful scan uses one try: the server-down test keeps 5, while here the count is 4.
        assertEquals(4, shared.remainingTimes.value)

        val stored = shared.faceDataFlow.value!!
        val face = stored.response.message!!.face
        assertTrue(shown(face) && shown("脸宽:颧部宽:下颌宽:脸长", substring = true))
        // Copies every pixel of the stored result image so that exact line colours can be
        // searched.
        val pixels = IntArray(stored.image.width * stored.image.height)
        stored.image.getPixels(pixels, 0, stored.image.width, 0, 0, stored.image.width, stored.image.height)
        // contour white, 脸宽 red, 颧骨 green, 下颌 blue, 中脸 orange
        for (c in listOf(Color.WHITE, Color.RED, Color.GREEN, Color.BLUE, 0xFFFFA500.toInt())) {
            // Needs an exact ARGB match, so at least one pixel of each line must be drawn
            // unblended.
            assertTrue("line colour ${Integer.toHexString(c)}", pixels.any { it == c })
        }
    }

    @Test
    fun drawingWithoutLinesCompletesAndLinesFollowTheFittedPhoto() {
        val a = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        var drawn: Bitmap? = null
        // There are no lines to animate, yet the callback still receives the finished bitmap,
        // which is what until waits for.
        a.setContent { DynamicDrawingView(photo, emptyList(), a.resources.displayMetrics) { drawn = it } }
        until(5_000) { drawn != null }
        // the 240x320 photo fitted into 480x480 is 360x480, centred between 60 px bars
        assertEquals(Offset(60f, 0f), scaleToCanvas(240, 320, Size(480f, 480f), IntOffset(0, 0)))
        // The far corner maps to 60 + 240 * 1.5 = 420 and 320 * 1.5 = 480.
        assertEquals(Offset(420f, 480f), scaleToCanvas(240, 320, Size(480f, 480f), IntOffset(240, 320)))
    }

    @Test
    fun aiAdviceShowsTheStreamedText() {
        val (_, data) = openAdvice()
        // The text is fetched over the test's own socket first, so the screen must show exactly
        // the full streamed text.
        val expected = streamed(data)
        rule.onNodeWithText("AI人脸解读").performScrollTo().performClick()
        // Both conditions must hold: the whole text is present and no spinner is left.
        until(15_000) { shown(expected) && !loading() }
    }

    @Test
    fun noPhotoAndNoTriesAreRefused() {
        val (_, shared) = open("faceshape") { it.remainingTimes.value = 0 }
        // The button is disabled while there is neither a photo nor a try left.
        rule.onNodeWithText("开始检测").assertIsNotEnabled()
        shared.faceBitmap.value = photo
        // With a photo the button takes the click, and the refusal then comes from the zero count.
        rule.onNodeWithText("开始检测").performClick()
        until(5_000) { shown("当天试用次数已用完，请明天再来") }
        // The refusal neither changes the count nor stores face data.
        assertEquals(0, shared.remainingTimes.value)
        assertNull(shared.faceDataFlow.value)
    }

    @Test
    fun serverDownUsesNoTryAndEndsAdviceLoading() {
        // Composes the result route with real face data in one activity; the face-shape tab then
        // opens in a second activity with its photo already set.
        openAdvice()
        val (_, shared) = open("faceshape") { it.faceBitmap.value = photo }
        // The server is stopped after both screens are up, so only the actions below meet the
        // closed port.
        Backend.server.stop()
        try {
            rule.onNodeWithText("AI人脸解读").performScrollTo().performClick()
            // Advice loading must end after the failed connection, and no advice text may appear.
            until(15_000) { !loading() }
            assertTrue(!shown("根据分析", substring = true))

            rule.onNodeWithText("开始检测").performClick()
            until(15_000) { shown("Connection refused", substring = true) }
            until(5_000) { shown("开始检测") } // the scan gives way to the upload column again
            // A failed upload leaves the count at its starting 5 and stores no face data.
            assertEquals(5, shared.remainingTimes.value)
            assertNull(shared.faceDataFlow.value)
        } finally {
            // Restarts the server so that later tests find it listening.
            serve()
        }
    }

    @Test
    fun adviceStreamBreakingOffEndsLoading() {
        val (_, data) = openAdvice()
        val expected = streamed(data)
        rule.onNodeWithText("AI人脸解读").performScrollTo().performClick()
        // Waits for the first part of the stream before the connection is cut.
        until(15_000) { shown("根据分析", substring = true) }
        Backend.server.stop()
        try {
            until(15_000) { !loading() }
            val text = rule.onNodeWithText("根据分析", substring = true).fetchSemanticsNode()
                .config[SemanticsProperties.Text].joinToString("") { it.text }
            // Whatever was shown must be a prefix of the full stream: text arrives in order and
            // nothing extra is added.
            assertTrue(expected.startsWith(text))
        } finally {
            serve()
        }
    }
}
