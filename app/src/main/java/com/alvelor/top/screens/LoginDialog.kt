@file:JvmName("FaceScreensKt")
@file:JvmMultifileClass

package com.alvelor.top.screens

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.graphics.RectF
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.toSize
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.alvelor.top.HairColor
import com.alvelor.top.LoginUiState
import com.alvelor.top.LoginViewModel
import com.alvelor.top.RemainingCountDialog
import com.alvelor.top.SharedData
import com.alvelor.top.UserInfo
import com.alvelor.top.isXiaomiDevice
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import java.io.ByteArrayOutputStream
import java.util.UUID
import kotlin.math.sqrt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import androidx.compose.material.Scaffold as MaterialScaffold
import androidx.compose.material.Text as MaterialText
import androidx.compose.material.TopAppBar as MaterialTopAppBar

@Composable
fun ClickableAgreementText(
    onAgreementClick: () -> Unit,
    onPrivacyClick: () -> Unit
) {
    val layoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }
    val annotatedText = buildAnnotatedString {
        withStyle(SpanStyle(color = MaterialTheme.colorScheme.outline)) {
            append("我已阅读并同意")
        }
        // Each clickable span is wrapped in push/pop so its annotation covers only its own
        // characters.
        pushStringAnnotation(tag = "agreement", annotation = "user_agreement")
        withStyle(
            SpanStyle(
                color = MaterialTheme.colorScheme.primary,
                textDecoration = TextDecoration.Underline
            )
        ) {
            append("用户协议")
        }
        pop()
        withStyle(SpanStyle(color = MaterialTheme.colorScheme.outline)) {
            append("和")
        }
        pushStringAnnotation(tag = "privacy", annotation = "privacy_policy")
        withStyle(
            SpanStyle(
                color = MaterialTheme.colorScheme.primary,
                textDecoration = TextDecoration.Underline
            )
        ) {
            append("个人信息保护政策")
        }
        pop()
    }
    Text(
        text = annotatedText,
        modifier = Modifier.pointerInput(Unit) {
            // Taps are ignored until the first layout has been reported. Character offsets run as
            // follows: "我已阅读并同意" is 0–6, the agreement span 7–10, "和" 11, and the privacy span
            // 12–19. A tap outside both annotated spans does nothing.
            detectTapGestures { position ->
                val layout = layoutResult.value ?: return@detectTapGestures
                val offset = layout.getOffsetForPosition(position)
                annotatedText.getStringAnnotations("agreement", offset, offset).firstOrNull()?.let {
                    onAgreementClick()
                }
                annotatedText.getStringAnnotations("privacy", offset, offset).firstOrNull()?.let {
                    onPrivacyClick()
                }
            }
        },
        style = MaterialTheme.typography.bodySmall,
        onTextLayout = { layoutResult.value = it }
    )
}


@Composable
fun LoginDialog(
    onDismiss: () -> Unit,
    onLoginSuccess: (UserInfo) -> Unit,
    onNavigateToAgreement: () -> Unit,
    onNavigateToPrivacy: () -> Unit,
) {
    val viewModel: LoginViewModel = hiltViewModel()
    val uiState = viewModel.uiState.collectAsState()
    val phoneNumber = remember { mutableStateOf("") }
    val verifyCode = remember { mutableStateOf("") }
    val isLoading = viewModel.isLoading.collectAsState()
    val context = LocalContext.current
    val isAgreed = remember { mutableStateOf(false) }

    // The state is reset here on entry and again on dispose. This stops a LoginSuccess left in the
    // view model by an earlier dialog from being delivered when the dialog opens again.
    LaunchedEffect(Unit) {
        viewModel.updateState(LoginUiState.Initial)
    }

    // Keyed on the state value, so onLoginSuccess fires once per new LoginSuccess, not on every
    // recomposition.
    LaunchedEffect(uiState.value) {
        val state = uiState.value
        if (state is LoginUiState.LoginSuccess) {
            onLoginSuccess(state.userInfo)
        }
    }

    DisposableEffect(Unit) {
        onDispose { viewModel.updateState(LoginUiState.Initial) }
    }

    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Card(
            shape = RoundedCornerShape(12.dp),
            modifier = Modifier.padding(24.dp)
        ) {
            Column(
                modifier = Modifier.padding(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // 标题
                Text(
                    text = "登录",
                    style = MaterialTheme.typography.headlineSmall,
                    modifier = Modifier.padding(bottom = 16.dp)
                )
                OutlinedTextField(
                    value = phoneNumber.value,
                    onValueChange = { phoneNumber.value = it },
                    modifier = Modifier.fillMaxWidth()
                )
                OutlinedTextField(
                    value = verifyCode.value,
                    onValueChange = { verifyCode.value = it },
                    modifier = Modifier.fillMaxWidth()
                )
                // 用户协议和隐私政策
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(
                        checked = isAgreed.value,
                        onCheckedChange = { isAgreed.value = it }
                    )
                    ClickableAgreementText(
                        onAgreementClick = onNavigateToAgreement,
                        onPrivacyClick = onNavigateToPrivacy
                    )
                }
                Button(
                    onClick = { viewModel.login(phoneNumber.value, verifyCode.value) },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = isAgreed.value && !isLoading.value
                ) {
                    Text(text = "登录")
                }
            }
        }
    }
}
