/*
 * Starts MainActivity on a fixed 360×780 dp xhdpi screen and saves two PNGs: the consent dialog's
 * window, then the app window after 同意. save draws a view into a bitmap of its own size and writes
 * it under the target directory, so both views must already be laid out. Backend.server is brought
 * up first so the app screen can load with a backend.
 */
package com.alvelor.top

import android.app.AlertDialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File

/**
 * Starts the app as a user would (stand-in backend up): the consent dialog, 同意, then the app.
 * Leaves target/start-consent.png and target/start-app.png (see README).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
class StartAppScreenshot {
    @get:Rule val rule = createEmptyComposeRule()

    @Test
    fun startAgreeAndCapture() {
        standInUp()
        val first = Robolectric.buildActivity(MainActivity::class.java).setup()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        save(dialog.window!!.decorView, "start-consent.png")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Idling runs the recreation that follows agreement, before the app window is captured.
        shadowOf(Looper.getMainLooper()).idle()

        val app = first.get()
        rule.waitForIdle()
        save(app.window.decorView, "start-app.png")
    }

    private fun save(view: View, name: String) {
        // The bitmap takes the view's laid-out size; a view that was never laid out has width 0,
        // which createBitmap rejects.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // A relative path, so target is resolved against the test's working directory.
        val file = File("target", name)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // A non-empty file shows the PNG was written.
        assertTrue(file.length() > 0)
    }
}
