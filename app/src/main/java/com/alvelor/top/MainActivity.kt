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
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.alvelor.top.screens.LoginDialog
import dagger.hilt.android.AndroidEntryPoint

/**
 * 应用主活动
 * 提供Compose UI入口点和导航功能
 */
@AndroidEntryPoint
class MainActivity : ComponentActivity() {

    /**
     * SharedPreferences 用于存储用户首选项
     */
    private val sharedPreferences by lazy {
        // lazy delays the lookup until onCreate, after super.onCreate, when the Context is usable.
        // MODE_PRIVATE keeps the file to this app.
        getSharedPreferences("AppPrefs", MODE_PRIVATE)
    }

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // isFirstLaunch holds the stored agreement flag. A missing key reads as false, so any
        // install that has never agreed sees the dialog.
        val isFirstLaunch = sharedPreferences.getBoolean("has_agreed_privacy", false)

        // Together with setCancelable(false), this path can only leave through the two buttons.
        // Back presses and outside touches cannot dismiss the dialog.
        if (!isFirstLaunch) {
            // 显示隐私政策弹窗
            val dialogView = layoutInflater.inflate(R.layout.dialog_privacy, null)
            val privacyText = dialogView.findViewById<TextView>(R.id.privacyText)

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
                // getButton only returns the buttons once the dialog is shown, so the listeners
                // are replaced here rather than at build time. Replacing them also stops the
                // default click handling, which would dismiss the dialog before the activity is
                // recreated or finished.
                val positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                val negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)

                positiveButton.setOnClickListener {
                    // 用户同意隐私政策，保存状态
                    sharedPreferences.edit().putBoolean("has_agreed_privacy", true).apply()
                    // recreate() runs onCreate again. apply() writes to disk asynchronously but
                    // updates the in-memory preferences at once, so the new onCreate reads true
                    // and goes straight to the Compose content.
                    recreate() // 重新加载应用
                }

                // Refusal closes the activity instead of leaving an empty screen behind the
                // dialog. Nothing is stored, so the dialog appears again on the next launch.
                negativeButton.setOnClickListener {
                    // 用户拒绝隐私政策，关闭应用
                    finish()
                }
            }

            dialog.show()
            // Returning here skips setContent, so no app UI exists until the user agrees and the
            // activity is recreated.
            return
        }
        // Edge-to-edge is only enabled on the content path. The privacy dialog runs without it.
        enableEdgeToEdge()
        setContent {
            AlveLorAppTheme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background
                ) {
                    // The controller is remembered across recompositions, but it is rebuilt on
                    // recreate(), so navigation restarts at the graph's start destination.
                    val navController = rememberNavController()
                    val currentBackStackEntry by navController.currentBackStackEntryAsState()
                    // 简单映射当前路由到页面标题
                    val pageTitle = when (currentBackStackEntry?.destination?.route) {
                        // Unknown or null routes fall back to the app name. This covers the moment
                        // before the back stack has its first entry.
                        Routes.HOME -> "奇妙发型"
                        Routes.HAIR_ANALYSIS -> "测脸型"
                        Routes.CAMERA_PREVIEW -> "描述您想要的发型"
                        Routes.STYLE_PICKER -> "选择发型"
                        Routes.COLOR_PICKER -> "选择发色"
                        Routes.GENERATING -> "生成中"
                        Routes.RESULT -> "生成效果"
                        else -> "奇妙发型"
                    }
                    androidx.compose.material3.Scaffold(
                        topBar = {
                            TopAppBar(
                                title = { Text(text = pageTitle) }
                            )
                        }
                    ) {
                        // AppNavigation receives the same controller whose back stack drives
                        // pageTitle above, so the title follows every navigation.
                        AppNavigation(
                            navController = navController,
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun MainApp() {
    val navController = rememberNavController()
    var selectedTab by remember { mutableIntStateOf(0) }
    val data: SharedData = viewModel()
    val userInfo by data.userInfo.collectAsState()
    val context = LocalContext.current
    val isLoggedIn by data.isLoggedIn.collectAsState()
    val isVip by data.isVip.collectAsState()
    val showLoginDialog by data.showLoginDialog.collectAsState()
    // Both calls run on every recomposition of MainApp, not only once.
    data.checkLoginState()
    data.setPhoneNumber(null)
    Log.d("NAVIGATION", "MainApp SharedData: ${data.hashCode()}")
    val screens = listOf(Screen.Home, Screen.Hairstyle, Screen.History, Screen.My)

    // Runs on first composition and again whenever login or VIP state changes.
    LaunchedEffect(isLoggedIn, isVip) {
        data.refreshUserInfo()
    }

    // Keep the selected tab in sync with the current destination
    LaunchedEffect(navController) {
        // Deriving the tab from the back stack keeps the bar correct after back navigation, not
        // only after taps.
        navController.currentBackStackEntryFlow.collect { entry ->
            selectedTab = data.tabIndexFor(entry.destination.route)
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        Scaffold(
            bottomBar = {
                NavigationBar {
                    screens.forEachIndexed { index, screen ->
                        NavigationBarItem(
                            selected = selectedTab == index,
                            onClick = {
                                selectedTab = index
                                navController.navigate(screen.route) {
                                    // Reselecting the current tab does not push another copy of
                                    // its destination.
                                    launchSingleTop = true
                                }
                            },
                            icon = { Icon(screen.icon, contentDescription = screen.title) },
                            label = { Text(screen.title) }
                        )
                    }
                }
            }
        ) { innerPadding ->
            AppNavHost(
                navController = navController,
                sharedData = data,
                modifier = Modifier.padding(innerPadding)
            )
        }

        // Drawn after the Scaffold inside the same Box, so the dialog sits on top of the screens
        // and the bottom bar.
        if (showLoginDialog) {
            LoginDialog(
                { data.hideLoginDialog() },
                { phoneNumber: String ->
                    data.login(phoneNumber)
                    // Login state is checked again right after the phone number is stored.
                    data.checkLoginState()
                },
                {
                    // The dialog is hidden before navigating so it does not cover the agreement
                    // page.
                    data.hideLoginDialog()
                    navController.navigate("user_agreement")
                },
                {
                    data.hideLoginDialog()
                    navController.navigate("privacy_policy")
                }
            )
        }
    }
}
