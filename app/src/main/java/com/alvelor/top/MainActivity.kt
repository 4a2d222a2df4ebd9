/*
 * Makes the user accept a privacy policy before any app UI appears, then hosts the Compose shell.
 * On the first run, onCreate shows a dialog that cannot be cancelled and returns without setting
 * content. 同意 saves a flag in SharedPreferences and recreates the activity, so the next onCreate
 * gets past the check, while 拒绝 finishes the activity. MainApp reads login, face-result and dialog
 * flags from SharedData and passes them to the bottom bar, the nav host and a LoginDialog overlay.
 */
package com.alvelor.top

import android.app.AlertDialog
import android.os.Bundle
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import android.util.Log
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.ui.Modifier
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.alvelor.top.screens.LoginDialog
import dagger.hilt.android.AndroidEntryPoint

/**
 * 应用主活动
 * 提供Compose UI入口点和导航功能
 */
class MainActivity : Hilt_MainActivity() {

    /**
     * SharedPreferences 用于存储用户首选项
     */
    private val sharedPreferences by lazy {
        // Lazy, because getSharedPreferences needs the activity's context, which is only attached
        // after construction.
        getSharedPreferences("AppPrefs", MODE_PRIVATE)
    }

    /**
     * onCreate takes one of two exclusive paths: the privacy dialog, or the edge-to-edge Compose
     * content.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // hasAgreedPrivacy holds the stored agreement flag. A missing key reads as false, so any
        // install that has never agreed sees the dialog.
        val hasAgreedPrivacy = sharedPreferences.getBoolean("has_agreed_privacy", false)

        if (!hasAgreedPrivacy) {
            // 显示隐私政策弹窗
            val dialogView = layoutInflater.inflate(R.layout.dialog_privacy, null)
            // The !! throws if dialog_privacy has no view with the id privacyText.
            val privacyText = dialogView.findViewById<TextView>(R.id.privacyText)!!

            // 隐私政策内容
            privacyText.text = PRIVACY_POLICY_TEXT

            // 创建并显示对话框
            val dialog = AlertDialog.Builder(this)
                .setTitle("隐私政策")
                .setView(dialogView)
                .setPositiveButton("同意") { _, _ ->
                    // 用户同意隐私政策，保存状态
                    sharedPreferences.edit().putBoolean("has_agreed_privacy", true).apply()
                }
                .setNegativeButton("拒绝", null)
                .setCancelable(false)
                .create()

            // 对话框显示时接管按钮点击
            dialog.setOnShowListener {
                // getButton returns the buttons only once the dialog is shown, so the handlers are
                // swapped here rather than on the builder.
                val positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                val negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)

                // Setting the button's own listener replaces the builder's positive callback and
                // its automatic dismiss, so this handler alone saves the flag.
                positiveButton.setOnClickListener {
                    // 用户同意隐私政策，保存状态
                    sharedPreferences.edit().putBoolean("has_agreed_privacy", true).apply()
                    // apply updates the in-memory preferences at once, so the getBoolean in the
                    // recreated onCreate already reads true.
                    recreate() // 重新加载应用
                }

                // No flag is written here, so the next launch shows the dialog again.
                negativeButton.setOnClickListener {
                    // 用户拒绝隐私政策，关闭应用
                    finish()
                }
                // The window becomes full width and 600dp high, and 拒绝 turns grey (it still
                // finishes the activity).
                DialogShowListener(dialog, this).onShow(it)
            }

            dialog.show()
            // Returning here skips enableEdgeToEdge and setContent, so only the dialog is on
            // screen.
            return
        }
        enableEdgeToEdge()
        setContent {
            // Fixed light scheme with no wallpaper-based colours.
            AppTheme(darkTheme = false, dynamicColor = false) {
                // The activity is the view model store, so MainApp and every screen share one
                // SharedData.
                CompositionLocalProvider(LocalViewModelStoreOwner provides this@MainActivity) {
                    MainApp()
                }
            }
        }
    }
}

@Composable
fun MainApp() {
    val navController = rememberNavController()
    // 0 is the index in screens, so the first tab is HAIRSTYLE.
    val selectedTab = remember { mutableIntStateOf(0) }
    val data: SharedData = viewModel()
    // isLoggedIn and hasFaceResult stay State objects and are read inside NavigationBarContent,
    // not here.
    val isLoggedIn = data.isLoggedIn.collectAsState()
    val hasFaceResult = data.faceDataPendingFlow.collectAsState()
    val showLoginDialog by data.showLoginDialog.collectAsState()
    // Logs the instance hash so the shared SharedData can be compared with the one seen by other
    // screens.
    Log.d("NAVIGATION", "MainApp SharedData: ${data.hashCode()}")
    // The list order fixes each tab's index in selectedTab.
    val screens = listOf(HairstyleItem.HAIRSTYLE, HairColorItem.HAIR_COLOR, FaceShapeItem.FACE_SHAPE, ProfileItem.PROFILE)

    // Asks for login once when the shell first appears; requestLogin skips logged-in and premium users.
    LaunchedEffect(Unit) {
        requestLoginOnStart(data)
    }

    // Keep the selected tab in sync with the current destination
    LaunchedEffect(navController) {
        // The key is the remembered controller, so this collector starts once and is not restarted
        // on recomposition.
        collectBackStack(navController, data, selectedTab)
    }

    Box(modifier = Modifier.fillMaxSize()) {
        Scaffold(
            bottomBar = {
                NavigationBar {
                    // NavigationBarContent returns a function that is then called with the
                    // NavigationBar's RowScope.
                    NavigationBarContent(screens, navController, hasFaceResult, isLoggedIn, selectedTab)(this)
                }
            }
        ) { innerPadding ->
            AppNavHostContent(navController, data)(innerPadding)
        }

        // Declared after the Scaffold inside the Box, so the dialog is drawn above the whole
        // shell.
        if (showLoginDialog) {
            LoginDialog(
                { data.hideLoginDialog() },
                { phoneNumber: String ->
                    data.login(phoneNumber)
                    // checkLoginState runs after login, in the same click.
                    data.checkLoginState()
                },
                OpenDocumentAction(data, navController, 0),
                OpenDocumentAction(data, navController, 1)
            )
        }
    }
}
