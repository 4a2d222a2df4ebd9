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
        getSharedPreferences("app_settings", MODE_PRIVATE)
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
            privacyText.text = """
                感谢您使用奇妙发型。我们(示例网络公司)深知个人信息的重要性，非常重视您的隐私保护和个人信息保护，特制定本隐私政策，说明我们如何收集、使用、存储和保护您的个人信息，我们会严格按照法律法规要求执行，请仔细阅读。
                本隐私政策旨在帮助您了解我们会收集哪些个人信息、为什么收集这些个人信息、会利用这些个人信息做些什么以及如何保护这些人人信息。我们会遵循隐私政策收集和使用您的个人信息，但不会仅因您授权同意本隐私政策而采取强制捆绑的方式收集您全部的个人信息。
                我们会严格按照法律法规要求，在特定情况下征求您的单独同意。除本隐私政策之外，我们还可能通过产品页面告知、弹窗提示、信息推送等方式向您说明我们处理您个人信息的规则，具体业务功能对应的个人信息处理情况将以具体规则为准，具体规则与本隐私政策具有相同效力。
                除非法律、行政法规另有规定，针对我们如何处理您的个人信息，您享有知情权和决定权，有权限制或者拒绝我们对您的个人信息进行处理；同时，您有权要求我们对向您提供的个人信息处理规则进行解释说明。请您在使用产品前仔细阅读以作出适当选择。
                本隐私政策将帮助您了解以下内容：
                1. 我们收集的信息及相应的使用目的
                2. 信息使用方式
                3. 面部数据的处理
                4. 数据存储及删除
                5. 数据安全
                6. 您的权利
                7. 未成年人保护
                8. 隐私政策修订
                9. 如何联系我们
                我们深知个人信息对您的重要性，也深知为您的信息提供有效的保护是我们业务健康可持续发展的基石。感谢您对奇妙发型的信任和使用，我们致力于维持您的信任，恪守以下原则保护您的个人信息：权责一致原则、目的明确原则、选择同意原则、最少够用原则、确保安全原则、主体参与原则、公开透明原则等。

                一. 我们收集的信息及相应的使用目的
                我们将遵循合法、正当、必要的原则，收集和使用您的个人信息。具体而言，我们出于为您提供相应的业务功能而收集并处理您的个人信息。相应功能中，如果您提供的是他人个人信息，请您确保已取得相关主体的授权，我们保留随时核查该等个人信息合法来源的权利；
                您需要向我们提供个人信息以供我们实现奇妙发型的基本业务功能。为实现基本业务功能所必需的信息为必要个人信息，若您拒绝提供这些必要个人信息，我们将无法为您提供基本的业务功能和服务；
                为了方便您的理解，我们将所需要的信息及其对应的功能罗列如下：
                - 相机权限：用于拍摄照片进行换发型/发色和测脸型；
                - 相册权限：用于选择照片进行换发型/发色和测脸型；
                - 设备信息：包括Android ID和设备型号，用于优化应用性能和兼容性；
                - 使用行为：您使用换发型/发色和测脸型的动作以及使用时间、使用时长将会被记录，用于优化使用体验。

                二. 信息使用方式
                我们仅将您的信息用于：
                - 提供换发型/发色和测脸型服务
                - 改进产品质量和服务体验
                - 保障应用安全和正常运行

                三. 面部数据处理
                为顺利实现换发型/发色和测脸型功能，我们需要处理面部数据：
                - 需要的数据：面部特征点包括面部轮廓，眼睛、鼻子、嘴巴的轮廓关键点数据;
                - 使用目的：换发型/发色时的用于图片对齐以应用AI图像算法服务；测脸型时用于测算脸长、脸宽、三庭比例等关键数据;
                - 存储方式：用完即删，不会存储任何数据;
                - 不会与任何第三方共享。
                我们承诺：面部数据仅用于当前产品功能，不会被用于任何其他用途且不会共享给第三方。

                四. 数据存储与删除
                - 所有数据均在中国境内的服务器上加工和存储，原始照片在处理完成后即刻删除
                - 我们采取严格的安全措施保护您的个人信息，不会将您的数据用于本产品功能以外的任何其他用途，不会共享给任何第三方

                五. 数据安全
                我们采取以下措施保护您的信息：
                - 我们会以“最小化”原则收集、使用、存储和传输用户信息，并通过用户协议和隐私政策告知您相关信息的使用目的和范围；
                - 我们会对安全管理负责人和关键安全岗位的人员进行安全背景审查。我们建立了完善的信息安全管理制度和内部安全事件处理机制。我们会采取适当的符合业界标准的安全措施和技术手段存储和保护您的个人信息，以防止您的信息丢失、遭到被未经授权的访问、公开披露、使用、损毁、丢失或泄露；
                - 我们会使用加密技术确保数据的保密性；我们会使用受信赖的保护机制防止数据遭到恶意攻击；
                - 我们会对员工进行数据安全的意识培养和安全能力的培训与考核，加强员工对于保护个人信息重要性的认识。我们会对处理个人信息的员工进行身份认证及权限控制，并会与接触您个人信息的员工签署保密协议，明确岗位职责及行为准则，确保只有授权人才可访问个人信息。若有违反保密协议的行为，会被追究相关法律责任；
                - 我们也请您理解，在互联网行业由于技术的限制和飞速发展以及可能存在得各种恶意攻击手段，即便我们竭尽所能加强安全措施，也不可能始终保证信息的百分百安全。请您理解，您使用我们产品和服务时所用的系统和通讯网络，有可能在我们控制之外的其他环节而出现安全问题；
                - 根据我们的安全管理制度，个人信息的泄露、损毁或丢失事件被列为特大安全事件，一经发生将启动公司最高级别的预案紧急响应处理。

                六. 您的权利
                按照中国相关的法律、法规、标准，我们保障您对自己的个人信息行使以下权利，如您对权利行使有疑问或主张，您也可以通过【联系我们】中的方式与我们取得联系。
                - 删除权
                 在以下情形中，您可以向我们提出删除个人信息的请求：
                （1）如果我们违反法律法规或与您的约定处理您的个人信息；
                （2）如果我们的处理目的已实现、无法实现或者为实现处理目的不再必要；
                （3）如果我们不再提供产品或者服务，或者保存期限已满；
                （4）如果您撤回同意；
                （5）法律、行政法规规定的其他情形。
                 当您从我们的服务中删除信息后，由于权限缺失可能会影响正常使用产品功能。
                - 撤回同意权
                 产品功能需要基本的个人信息才能得以完成，您可以随时收回对这些功能使用的同意授权。
                （1）您可以在设备系统重直接关闭【存储、相机、相册】等系统权限，改变同意范围或撤回您的权限；
                （2）当您撤回同意后，由于无法正常提供图片，我们将无法继续为您提供服务
                - 复制权及可携带权
                 您有权复制我们收集的您的个人信息。在法律法规规定的条件下，同时符合国家网信部门规定指令和条件的，如果技术可行，您也可以要求我们将您的个人信息转移至您指定的其他主体。
                - 提前获知产品和服务停止运营权
                 奇妙发型愿一直陪伴您，若因特殊问题导致奇妙发型产品停止运营，我们将在合理期间内在产品主页面通知您，并将停止对您个人信息的收集，同时会按照法律规定对已收集的您的个人信息进行删除或匿名化处理。
                - 获得解释的权利
                 您有权要求我们就个人信息处理规则作出解释说明。您可以通过下方的【联系我们】中的联系方式与我们取得联系。
                - 权利行使的例外
                 在以下情形中我们可能无法响应您的查阅、更正、删除、复制及可携带、知情的请求：
                （1）与犯罪侦查、起诉、审判和执行判决等直接相关的；
                （2）我们有充分证据表明您存在主观恶意或滥用权利的；
                （3）响应个人信息处理的请求将导致您或其他个人、组织的合法权益受到严重损害的；
                （4）涉及商业秘密的；
                （5）法律、行政法规另有规定的情形；
                （6）与公共安全、公共卫生、重大公共利益直接相关的。
                - 如何响应您的请求
                 为保障安全，您可能需要提供书面请求，或以其他方式证明您的身份。我们会先要求您验证自己的身份，然后再处理您的请求，通过验证后我们将在15个工作日内作出答复。

                七. 未成年人保护
                - 我们非常重视对未成年人信息的保护。
                - 我们的产品和服务主要面向成年人。我们只会在受到法律法规允许、父母或其他监护人同意的情况下处理未成年人个人信息。
                - 若您未满14周岁，请在监护人指导下使用本应用。我们不会主动收集未成年人的个人信息。如果我们发现在未获得可证实的父母或其他监护人同意的情况下收集了未满14周岁的未成年人个人信息，我们将会采取措施尽快删除相关信息。
                - 如果任何时候监护人有理由相信我们在未获监护人同意的情况下收集了未成年人个人信息，请通过下方【联系我们】中的邮箱或微信服务号联系我们，我们会尽快采取措施删除相关数据。

                八. 隐私政策修订
                我们可能适时更新本政策，未经您明确同意，我们不会变更您按照本隐私政策所应享有的权利，我们会在本页面发布对本隐私政策所做的任何变更，变更将通过App内公告通知您。
                继续使用即表示您同意上述隐私政策条款。

                九. 联系我们
                奇妙发型的成长离不开各方用户的共同努力，我们非常感谢您对奇妙发型使用体验和数据更新方面的反馈，可以通过以下方式联系我们：
                邮箱：support@mail.example
                微信服务号：示例服务号

                示例网络公司再次感谢您对奇妙发型产品的信任。
            """.trimIndent()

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
