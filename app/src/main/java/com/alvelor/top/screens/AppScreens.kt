/*
 * Compose screens for a profile area and the pages it opens. ProfileScreen shows a random user id
 * kept in the "user_prefs" preferences and reads the login state from a SharedData owned by the
 * activity. Its menu rows navigate by route to the privacy policy, user agreement, report and
 * about screens. Those screens are wrapped in ScreenScaffold, whose back arrow pops the back stack
 * unless a custom onBack is given. ReportScreen sends the typed description through submitReport
 * on a coroutine, then shows a success dialog that returns to the previous screen, or a toast if
 * the send fails.
 */
@file:JvmName("AppScreens")

package com.alvelor.top.screens

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Flag
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.PrivacyTip
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.alvelor.top.PRIVACY_POLICY_TEXT
import com.alvelor.top.R
import com.alvelor.top.USER_AGREEMENT_TEXT
import com.alvelor.top.SharedData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import java.io.IOException
import org.json.JSONObject

/**
 * Shows the about page under a top bar whose back arrow pops navController's back stack.
 */
@Composable
fun AboutScreen(navController: NavHostController) {
    ScreenScaffold("关于我们", navController) { paddingValues ->
        AboutContent(paddingValues)
    }
}

/**
 * Accepts a nullable navController so the page can be hosted outside navigation with its own
 * onBack; by default the back arrow pops the back stack when a controller is present.
 */
@Composable
fun PrivacyPolicyScreen(
    navController: NavHostController? = null,
    onBack: () -> Unit = { navController?.popBackStack() }
) {
    val context = LocalContext.current
    // Walk the context wrappers up to the hosting activity
    val activity = remember(context) {
        // Stops at the first Activity in the chain. Yields null when a non-wrapper context is
        // reached first. Keyed on context, so the walk repeats only when the context changes.
        var current: Context = context
        var found: Activity? = null
        while (current is ContextWrapper) {
            if (current is Activity) {
                found = current
                break
            }
            // Moves one wrapper inward; the loop ends when the base is not a ContextWrapper.
            current = current.baseContext
        }
        found
    }
    // The back arrow runs onBack. With neither a navController nor an onBack supplied, it does
    // nothing.
    ScreenScaffold(title = "隐私政策", onBack = onBack) { paddingValues ->
        PrivacyPolicyContent(paddingValues)
    }
}

/**
 * Draws one menu row: the icon and title on the left and a chevron on the right. Because clickable
 * comes before padding, the whole padded row responds to taps.
 */
@Composable
fun MenuItem(imageVector: ImageVector, title: String, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The title text beside the icon labels the row, so the icon has no description of its
            // own.
            Icon(imageVector = imageVector, contentDescription = null, modifier = Modifier.size(24.dp))
            Spacer(modifier = Modifier.width(16.dp))
            Text(text = title, style = MaterialTheme.typography.bodyLarge)
        }
        // The chevron is drawn at 60% alpha of onSurface, so it reads as secondary to the title.
        Icon(
            imageVector = Icons.Filled.KeyboardArrowRight,
            contentDescription = "更多",
            tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)
        )
    }
}

/**
 * Builds the profile tab: a header showing the stored user id, four navigation rows, and a logout
 * button with a confirmation dialog when logged in.
 */
@Composable
fun ProfileScreen(navController: NavHostController) {
    val context = LocalContext.current
    // Create and store a random user id on first launch
    val userId = remember {
        val sharedPreferences = context.getSharedPreferences("user_prefs", Context.MODE_PRIVATE)
        // remember has no key, so the preference is read once per composition entry. A new id is
        // generated only when none is stored, and apply writes it asynchronously.
        sharedPreferences.getString("user_id", null) ?: run {
            // The range is inclusive and always gives eight digits, for example "用户12345678".
            val newId = "用户" + (10000000..99999999).random()
            sharedPreferences.edit().putString("user_id", newId).apply()
            newId
        }
    }
    // Throws ClassCastException when the composition's context is not a ComponentActivity, such as
    // a wrapped context.
    val activity = LocalContext.current as ComponentActivity
    // Scoping to the activity makes every screen that asks with this owner receive the same
    // SharedData instance rather than one per navigation entry.
    val data: SharedData = viewModel(viewModelStoreOwner = activity)
    // Collecting the flow as state makes the screen recompose when the login state changes; that
    // state controls whether the header is tappable and whether the logout button appears.
    val isLoggedIn by data.isLoggedIn.collectAsState()
    // Kept only while the screen stays in composition; leaving and returning starts it as false
    // again.
    var showDialog by remember { mutableStateOf(false) }

    // Runs on every recomposition, logging the instance hash, so equal values on different screens
    // show that they share one SharedData.
    Log.d("NAVIGATION", "ProfileScreen SharedData: " + data.hashCode())

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp)
    ) {
        Spacer(modifier = Modifier.height(36.dp))
        // The header is tappable only when logged out, and a tap calls showLoginPromptNow. When
        // logged out, the added modifier also gives the header a tinted rounded background and
        // 10dp inner padding; when logged in, the added modifier is empty.
        Row(
            modifier = Modifier
                .padding(bottom = 24.dp)
                .clickable(enabled = !isLoggedIn, onClick = { data.showLoginPromptNow() })
                .then(
                    if (!isLoggedIn) {
                        Modifier
                            .background(
                                if (!isLoggedIn) MaterialTheme.colorScheme.primary.copy(alpha = 0.1f) else Color.Transparent,
                                RoundedCornerShape(8.dp)
                            )
                            .padding(10.dp)
                    } else {
                        Modifier
                    }
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The app's small icon, clipped to a circle, serves as the avatar.
            Image(
                painter = painterResource(id = R.drawable.icon_small),
                contentDescription = "用户头像",
                modifier = Modifier
                    .size(60.dp)
                    .clip(CircleShape)
            )
            Spacer(modifier = Modifier.width(16.dp))
            Column {
                // Shows the locally generated id, not any account data, whatever the login state.
                Text(
                    text = userId,
                    modifier = Modifier.padding(top = 4.dp),
                    style = MaterialTheme.typography.headlineSmall.copy(fontSize = 20.sp)
                )
            }
        }
        Spacer(modifier = Modifier.height(10.dp))
        // Each row navigates by route string, so these strings must match the routes registered
        // with the NavHost.
        MenuItem(Icons.Filled.PrivacyTip, "隐私政策") { navController.navigate("privacyPolicy") }
        MenuItem(Icons.Filled.Description, "用户协议") { navController.navigate("userAgreement") }
        MenuItem(Icons.Filled.Flag, "内容举报") { navController.navigate("report") }
        MenuItem(Icons.Filled.Info, "关于我们") { navController.navigate("about") }
        // Weight fills the leftover height, pinning the menu to the top of the column.
        Spacer(modifier = Modifier.weight(1f))
        // Logging out needs two steps: this button only opens the dialog, and logout runs only
        // from its confirm button.
        if (isLoggedIn) {
            TextButton(onClick = { showDialog = true }, modifier = Modifier.fillMaxWidth()) {
                Text("退出登录")
            }
        }
    }

    // The dialog sits outside the Column, so it overlays the screen. Confirm calls logout, then
    // closes; cancel or a tap outside only closes it.
    if (showDialog) {
        AlertDialog(
            onDismissRequest = { showDialog = false },
            confirmButton = {
                TextButton(onClick = {
                    data.logout()
                    showDialog = false
                }) {
                    Text("确定")
                }
            },
            dismissButton = {
                TextButton(onClick = { showDialog = false }) {
                    Text("取消")
                }
            },
            title = { Text("确认退出") },
            text = { Text("退出登录后将影响产品功能的正常使用") }
        )
    }
}

/**
 * Collects a free-text report and submits it along with the device's id and model.
 */
@Composable
fun ReportScreen(navController: NavHostController) {
    val context = LocalContext.current
    // Holds the text field's value; it is lost when the screen leaves composition.
    var userDescription by remember { mutableStateOf("") }
    var showDialog by remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()

    // Shown only after a successful submit. Confirm closes it and pops back to the previous
    // screen. Dismissing it by tapping outside only closes it, leaving the screen and the typed
    // text as they were.
    if (showDialog) {
        AlertDialog(
            onDismissRequest = { showDialog = false },
            confirmButton = {
                TextButton(onClick = {
                    showDialog = false
                    navController.popBackStack()
                }) {
                    Text("确定")
                }
            },
            title = { Text("举报成功") },
            text = { Text("我们会尽快处理您的举报。") }
        )
    }

    ScreenScaffold("内容举报", navController) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(16.dp)
        ) {
            // trimIndent removes the shared leading indentation and the blank first and last lines
            // of the raw string.
            Text(
                text = """
                    举报原因可包括
                    1.色情、低俗内容：相关内容的识别、举报功能；
                    2.暴力、血腥、恐怖、仇恨等内容：相关内容的识别、举报功能；
                    3.赌博、犯罪殴打等违法内容：相关内容的识别、举报功能；
                    4.谩骂、攻击、仇恨言论和行为：相关内容的识别、举报功能；
                    5.骚扰、诽谤、侵犯他人名誉、隐私和其他合法权利等内容：相关内容的识别、举报功能。
                """.trimIndent()
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The field has a fixed 200dp height, so long descriptions scroll inside it.
            OutlinedTextField(
                value = userDescription,
                onValueChange = { userDescription = it },
                label = { Text("举报内容描述") },
                placeholder = { Text("请详细描述举报原因...") },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp)
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The button is enabled only for non-blank text, so an all-whitespace description
            // cannot be sent. The coroutine belongs to the composition scope, so leaving the
            // screen cancels an unfinished request.
            Button(
                onClick = {
                    coroutineScope.launch {
                        try {
                            // The device's ANDROID_ID, as the privacy policy says.
                            val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
                            submitReport(userDescription, deviceId)
                            // Reached only when submitReport returns without throwing; the
                            // response text it returns is not used.
                            showDialog = true
                        } catch (e: Exception) {
                            // Any exception from reading the id or sending, including a non-2xx
                            // status turned into an IOException, ends up here.
                            Toast.makeText(context, "提交失败", Toast.LENGTH_SHORT).show()
                        }
                    }
                },
                enabled = userDescription.isNotBlank(),
                modifier = Modifier.fillMaxWidth()
            ) {
                Text("提交")
            }
        }
    }
}

/**
 * Gives each page a top bar with its title and a back arrow that runs onBack.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ScreenScaffold(
    title: String,
    navController: NavHostController? = null,
    onBack: () -> Unit = { navController?.popBackStack() },
    content: @Composable (PaddingValues) -> Unit
) {
    // The Scaffold's padding is passed to content, which must apply it to keep clear of the top
    // bar.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(text = title) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = "返回")
                    }
                }
            )
        }
    ) { paddingValues ->
        content(paddingValues)
    }
}

/**
 * Shows the user agreement under a top bar whose back arrow pops the back stack.
 */
@Composable
fun UserAgreementScreen(navController: NavHostController) {
    ScreenScaffold("用户协议", navController) { paddingValues ->
        UserAgreementContent(paddingValues)
    }
}

/**
 * Builds a JSON body with content, device_id, "MANUFACTURER MODEL" and a millisecond epoch
 * timestamp, posts it, and returns the response body text, or "" when there is none. Transport
 * failures and HTTP error statuses throw to the caller.
 */
suspend fun submitReport(content: String, deviceId: String): String {
    // A new client is created on every call, so nothing is pooled between reports.
    val okHttpClient = OkHttpClient()
    val jsonObject = JSONObject()
    jsonObject.put("content", content)
    jsonObject.put("device_id", deviceId)
    // Manufacturer and model joined by a space, for example "Google Pixel 7".
    jsonObject.put("device_model", Build.MANUFACTURER + " " + Build.MODEL)
    jsonObject.put("timestamp", System.currentTimeMillis())
    val jsonText = jsonObject.toString()
    // The type string is a constant, so the null branch only guards against a malformed literal.
    val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
        ?: throw IllegalStateException("Could not create MediaType")
    // Encodes the JSON text as UTF-8, the charset named in the media type.
    val body = RequestBody.create(mediaType, jsonText)
    // The request goes to a fixed endpoint as a POST carrying the JSON body.
    val request = Request.Builder().url("https://www.app.example/report").post(body).build()
    // execute() blocks, so it runs on the IO dispatcher rather than the caller's thread; use
    // closes the response once the body has been read.
    return withContext(Dispatchers.IO) {
        okHttpClient.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP " + response.code)
            // string() reads the whole body into memory before use closes the response.
            response.body?.string() ?: ""
        }
    }
}

/** The about page: the app's icon, name and version. */
@Composable
fun AboutContent(paddingValues: PaddingValues) {
    val context = LocalContext.current
    // runCatching turns a failed package lookup into null, and a null versionName also becomes "".
    // In that case the label reads "版本 " with no number after it.
    val version = remember(context) {
        runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionName }.getOrNull() ?: ""
    }
    Column(
        modifier = Modifier.fillMaxSize().padding(paddingValues).padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(36.dp))
        // The image has no content description because the app name text below it names it.
        Image(
            painter = painterResource(id = R.drawable.icon_small),
            contentDescription = null,
            modifier = Modifier.size(80.dp).clip(RoundedCornerShape(16.dp))
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(text = stringResource(R.string.app_name), style = MaterialTheme.typography.headlineSmall)
        Text(text = "版本 $version", style = MaterialTheme.typography.bodyMedium)
    }
}

/** The privacy policy page: the same text as MainActivity's consent dialog. */
@Composable
fun PrivacyPolicyContent(paddingValues: PaddingValues) {
    // Scrolling comes before the inner 16dp padding, so that padding scrolls with the text while
    // the Scaffold padding stays fixed.
    Text(
        text = PRIVACY_POLICY_TEXT,
        modifier = Modifier.fillMaxSize().padding(paddingValues).verticalScroll(rememberScrollState()).padding(16.dp)
    )
}

/** The user agreement page, plain text. */
@Composable
fun UserAgreementContent(paddingValues: PaddingValues) {
    // Uses the same modifier order as the privacy page: the Scaffold padding stays fixed, and the
    // inner padding scrolls with the text.
    Text(
        text = USER_AGREEMENT_TEXT,
        modifier = Modifier.fillMaxSize().padding(paddingValues).verticalScroll(rememberScrollState()).padding(16.dp)
    )
}
