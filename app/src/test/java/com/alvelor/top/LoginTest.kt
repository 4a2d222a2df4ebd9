/*
 * Drives the phone and SMS code login through Robolectric and the Compose test rule, and checks
 * what SharedData keeps in the "AppPrefs" preferences. showDialog hosts LoginDialog in a
 * HostActivity and returns the activity-scoped SharedData, so a test can click the UI and then
 * read isLoggedIn and showLoginPromptFlow on the same instance. requestCode reads the code that
 * Backend.server recorded in its outbox, so a login can finish without any real SMS. Other tests
 * skip the UI: they write preferences directly, then build a fresh SharedData(app) to see how it
 * reads back the saved login time and the daily tries.
 */
package com.alvelor.top

import android.content.Context
import android.widget.TextView
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.test.core.app.ApplicationProvider
import com.alvelor.top.screens.LoginDialog
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** Issue 4 (J3, J12): phone + SMS code login, its refusals, the 30-day login and the daily tries. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h900dp")
class LoginTest {
    /**
     * An empty rule launches no activity; each test builds its own with Robolectric, and the rule
     * finds whatever Compose content that activity sets.
     */
    @get:Rule val rule = createEmptyComposeRule()

    private val app get() = ApplicationProvider.getApplicationContext<MyApplication>()
    /**
     * This is the same preference file SharedData reads, so a commit here changes what the next
     * SharedData(app) sees on construction.
     */
    private val prefs get() = app.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE)
    /**
     * One day in milliseconds, 86,400,000; Long math matters because 31 * day is about 2.68e9,
     * which is past Int's 2.147e9 limit.
     */
    private val day = 24L * 60 * 60 * 1000

    /** Shows LoginDialog as MainApp does: while the prompt is up, a success stores the login. */
    private fun showDialog(): SharedData {
        // setup() takes the activity through create, start and resume, so it can accept setContent
        // right away.
        val a = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        a.setContent {
            AppTheme(false, false) {
                // Giving the activity as ViewModelStoreOwner makes viewModel() return the same
                // SharedData that ViewModelProvider(a) hands back at the end, so the test watches
                // the exact instance the dialog changes.
                CompositionLocalProvider(LocalViewModelStoreOwner provides a) {
                    val data: SharedData = viewModel()
                    val show by data.showLoginPromptFlow.collectAsState()
                    // The dialog is composed only while the prompt flow is true, so hiding the
                    // prompt after a successful login removes it from the tree.
                    if (show) {
                        // Only the second callback logs in, passing the phone to data.login; the
                        // first, third and fourth just hide the prompt.
                        LoginDialog({ data.hideLoginPrompt() }, { phone -> data.login(phone) },
                            { data.hideLoginPrompt() }, { data.hideLoginPrompt() })
                    }
                }
            }
        }
        return ViewModelProvider(a)[SharedData::class.java]
    }

    /**
     * Editable fields are matched in composition order: index 0 is the phone field and index 1 is
     * the code field.
     */
    private fun field(i: Int) = rule.onAllNodes(hasSetTextAction())[i]

    /** Taps 获取验证码 for a valid number and returns the code the gateway was asked to send. */
    private fun requestCode(phone: String): String {
        // Clearing older entries for this phone means the wait below can only be satisfied by the
        // SMS from this tap, and last() returns its code.
        Backend.server.outbox.removeAll { it.phone == phone }
        field(0).performTextReplacement(phone)
        rule.onNodeWithText("获取验证码").performClick()
        rule.waitUntil(15_000) { Backend.server.outbox.any { it.phone == phone } }
        // the button shows the 60 s countdown instead of its label once the gateway took the SMS
        rule.waitUntil(5_000) { rule.onAllNodes(hasText("获取验证码")).fetchSemanticsNodes().isEmpty() }
        return Backend.server.outbox.last { it.phone == phone }.code
    }

    /** LoginViewModel shows its messages in a custom TextView toast. */
    private fun lastToast(): String? {
        // Runs queued main-looper work first; otherwise a toast posted by the last click might not
        // have been shown yet, and an earlier toast or null would be read.
        ShadowLooper.idleMainLooper()
        // Gives null when no toast exists or when its view is not a TextView.
        return (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString()
    }

    @Test
    fun loginWithSmsCodeStoresLoginFor30Days() {
        val shared = showDialog()
        // A fresh application state starts logged out, with the dialog on screen.
        assertFalse(shared.isLoggedIn.value)
        rule.onNodeWithText("手机号验证码登录").assertExists()

        val code = requestCode("13800138000")
        assertEquals(6, code.length)
        field(1).performTextInput(code)
        // The agreement checkbox is the only toggleable node; login is refused until it is ticked.
        rule.onNode(isToggleable()).performClick()
        rule.onNodeWithText("登录").performClick()
        rule.waitUntil(15_000) {
            // Each poll moves the main looper on by 200 ms, so main-thread work queued by the
            // login can run while the rule waits.
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
            shared.isLoggedIn.value
        }

        rule.onNodeWithText("手机号验证码登录").assertDoesNotExist()
        // A new SharedData built from the application reads only the stored preferences, so these
        // checks prove that the login, the phone and the hidden prompt were persisted.
        val again = SharedData(app)
        assertTrue(again.isLoggedIn.value)
        assertEquals("13800138000", again.phoneNumberFlow.value)
        assertFalse(again.showLoginPromptFlow.value)
    }

    /** From MainActivity: the agreement link hides the prompt for its page, and leaving the page brings it back. */
    @Test
    fun promptComesBackAfterTheAgreementPage() {
        // With consent already stored, MainActivity skips the privacy dialog and shows the shell
        // with the login prompt over it.
        prefs.edit().putBoolean("has_agreed_privacy", true).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val shared = ViewModelProvider(activity)[SharedData::class.java]
        rule.onNodeWithText("手机号验证码登录").assertExists()

        // tap the 用户协议 span (characters 7-10) of the agreement line
        val line = rule.onNodeWithText("我已阅读并同意", substring = true)
        val layout = mutableListOf<TextLayoutResult>()
        // GetTextLayoutResult fills the list with the line's text layout, which is needed to find
        // where each character is drawn.
        line.fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(layout)
        // Index 8 lies inside the link span, so the centre of its bounding box lands on the link
        // rather than on the plain text around it.
        line.performTouchInput { click(layout[0].getBoundingBox(8).center) }
        rule.waitForIdle()
        rule.onNodeWithText("手机号验证码登录").assertDoesNotExist()
        assertFalse(shared.showLoginPromptFlow.value)
        rule.onNodeWithText("用户协议").assertExists()

        // Going back pops the agreement page, and the prompt flow turns true again.
        rule.onNodeWithContentDescription("返回").performClick()
        rule.waitForIdle()
        assertTrue(shared.showLoginPromptFlow.value)
        rule.onNodeWithText("手机号验证码登录").assertExists()
    }

    @Test
    fun loginRefusesBadNumberUntickedAgreementAndWrongCode() {
        val shared = showDialog()
        // Five digits is not a valid number: the refusal comes as a toast, and the empty outbox
        // check shows no request reached Backend.server.
        field(0).performTextReplacement("12345")
        rule.onNodeWithText("获取验证码").performClick()
        assertEquals("请输入有效的手机号", lastToast())
        assertTrue(Backend.server.outbox.none { it.phone == "12345" })

        val code = requestCode("13900139000")
        // Picks a code that is certain to differ from the real one, for example 111111 when the
        // real code is 000000.
        val wrong = if (code == "000000") "111111" else "000000"
        field(1).performTextInput(wrong)
        rule.onNodeWithText("登录").performClick()
        // The code is wrong, yet the agreement message shows, so the agreement is checked before
        // the code.
        assertEquals("请先同意用户协议", lastToast())

        rule.onNode(isToggleable()).performClick()
        rule.onNodeWithText("登录").performClick()
        assertEquals("验证码不正确", lastToast())
        // Lets two seconds of delayed main-looper work run before checking that neither the live
        // instance nor the stored preferences record a login.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        rule.waitForIdle()
        assertFalse(shared.isLoggedIn.value)
        assertFalse(SharedData(app).isLoggedIn.value)
    }

    @Test
    fun savedLoginLasts30Days() {
        prefs.edit().putBoolean("is_logged_in", true)
            .putLong("login_time", System.currentTimeMillis() - 29 * day).commit()
        SharedData(app).let { assertTrue(it.isLoggedIn.value); assertFalse(it.showLoginPromptFlow.value) }

        // At 31 days the saved login has expired: isLoggedIn is false and the prompt comes back.
        prefs.edit().putLong("login_time", System.currentTimeMillis() - 31 * day).commit()
        SharedData(app).let { assertFalse(it.isLoggedIn.value); assertTrue(it.showLoginPromptFlow.value) }
    }

    @Test
    fun fiveDailyTriesResetOnlyWhenUsedUpOnAnotherDay() {
        val shared = SharedData(app)
        // With no stored count, the daily tries start at 5.
        assertEquals(5, shared.getRemainingTimes())
        shared.decrementRemainingTimes()
        assertEquals(4, shared.remainingTimes.value)
        // The decrement is persisted, not just held in the flow, because a new instance also reads
        // 4.
        assertEquals(4, SharedData(app).getRemainingTimes())

        val yesterday = System.currentTimeMillis() - day
        // Used up on the previous day, so the next read resets the count to 5.
        prefs.edit().putInt("remainingTimes", 0).putLong("lastUpdateDate", yesterday).commit()
        assertEquals(5, shared.getRemainingTimes())
        // A count of 2 is returned as is, because the reset only applies when the tries are used
        // up.
        prefs.edit().putInt("remainingTimes", 2).commit()
        assertEquals(2, shared.getRemainingTimes())
        // Used up today, so the count stays at 0.
        prefs.edit().putInt("remainingTimes", 0).putLong("lastUpdateDate", System.currentTimeMillis()).commit()
        assertEquals(0, shared.getRemainingTimes())
    }
}
