/*
 * Compose login dialogs and the agreement line they share. ClickableAgreementText turns taps into
 * span callbacks by mapping them through the last text layout. LoginDialog connects
 * LoginViewModel's state flows to a Dialog, resets the view model when it enters and leaves, and
 * reports Success to onLoginSuccess. SimpleLoginDialog does the same with its fields laid out
 * inline. The file belongs to the FaceScreensKt multifile class.
 */
@file:JvmName("FaceScreensKt")
@file:JvmMultifileClass

package com.alvelor.top.screens

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import com.alvelor.top.LoginState
import com.alvelor.top.LoginViewModel

@Composable
fun ClickableAgreementText(
    onAgreementClick: () -> Unit,
    onPrivacyClick: () -> Unit
) {
    // Holds the latest layout from onTextLayout. The tap handler needs it to turn a pixel position
    // into a character offset.
    val layoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }
    // Rebuilt on every recomposition, with colours read from the current theme. The characters
    // never change, so the offsets stay the same.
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
    // pointerInput is keyed on Unit, so the handler keeps the annotatedText from the first
    // composition. It still matches later layouts because the text is the same.
    Text(
        text = annotatedText,
        modifier = Modifier.pointerInput(Unit) {
            // Taps are ignored until the first layout has been reported. Character offsets run as
            // follows: "我已阅读并同意" is 0–6, the agreement span 7–10, "和" 11, and the privacy span
            // 12–19. A tap outside both annotated spans does nothing.
            detectTapGestures { position ->
                val layout = layoutResult.value ?: return@detectTapGestures
                val offset = layout.getOffsetForPosition(position)
                // Both lookups run on every tap. The spans do not overlap, so at most one callback
                // fires.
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


/**
 * The phone + SMS code login dialog. MainApp shows it while SharedData.showLoginPromptFlow is true:
 * onDismiss hides the prompt, onLoginSuccess gets the phone number once the code matched (MainApp
 * stores the login with SharedData.login(phone)), and the two links hide the prompt and open
 * "userAgreement" / "privacyPolicy".
 */
@Composable
fun LoginDialog(
    onDismiss: () -> Unit,
    onLoginSuccess: (String) -> Unit,
    onNavigateToAgreement: () -> Unit,
    onNavigateToPrivacy: () -> Unit,
) {
    // hiltViewModel takes the view model from the enclosing ViewModelStoreOwner, not from the
    // dialog, so it outlives the dialog. That is why it is reset on entry and on dispose.
    val viewModel: LoginViewModel = hiltViewModel()
    val uiState = viewModel.loginStatus.collectAsState()
    val phoneNumber = remember { mutableStateOf("") }
    val verifyCode = remember { mutableStateOf("") }
    val countdown = viewModel.countdownSeconds.collectAsState()
    // The agreement checkbox starts unchecked every time the dialog enters composition.
    val isAgreed = remember { mutableStateOf(false) }

    // The state is reset here on entry and again on dispose. This stops a Success left in the
    // view model by an earlier dialog from being delivered when the dialog opens again. Entry also
    // makes the fresh 6-digit code that the send-code button sends.
    LaunchedEffect(Unit) {
        resetLoginDialog(viewModel)
    }

    // Keyed on the state value, so onLoginSuccess fires once per new Success, not on every
    // recomposition.
    LaunchedEffect(uiState.value) {
        loginDialogOnSuccess(viewModel, onLoginSuccess, uiState, phoneNumber)
    }

    // The effect lambda must end with a DisposableEffectResult, so LoginDialogDisposer's return
    // value is what runs when the dialog leaves.
    DisposableEffect(Unit) {
        LoginDialogDisposer(viewModel)
    }

    // usePlatformDefaultWidth = false lets the content set its own width instead of using the
    // platform's fixed dialog width.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        LoginScreenContent(
            onDismiss, viewModel, phoneNumber, verifyCode, countdown, isAgreed, uiState,
            onNavigateToAgreement, onNavigateToPrivacy, 1
        )
    }
}

/**
 * A simpler login dialog, kept beside the fuller LoginDialog above. It has no
 * send-code button and makes no code (entry clears it), so the code check never passes here.
 * Nothing calls it: MainApp shows LoginDialog.
 */
@Composable
fun SimpleLoginDialog(
    onDismiss: () -> Unit,
    onLoginSuccess: (String) -> Unit,
    onNavigateToAgreement: () -> Unit,
    onNavigateToPrivacy: () -> Unit,
) {
    val viewModel: LoginViewModel = hiltViewModel()
    val uiState = viewModel.loginStatus.collectAsState()
    val phoneNumber = remember { mutableStateOf("") }
    val verifyCode = remember { mutableStateOf("") }
    // This collects the same loginStatus flow as uiState. It is used only to disable the button
    // while the state is Verifying.
    val isLoading = viewModel.loginStatus.collectAsState()
    val context = LocalContext.current
    val isAgreed = remember { mutableStateOf(false) }

    // The state is reset here on entry and again on dispose. This stops a LoginSuccess left in the
    // view model by an earlier dialog from being delivered when the dialog opens again.
    LaunchedEffect(Unit) {
        viewModel.resetState()
    }

    // Keyed on the state value, so onLoginSuccess fires once per new LoginSuccess, not on every
    // recomposition.
    LaunchedEffect(uiState.value) {
        val state = uiState.value
        // Compares against the Success object, the SettingsScreen.SUCCESS singleton. The phone is
        // read at the moment Success arrives.
        if (state == LoginState.Success) {
            onLoginSuccess(phoneNumber.value)
        }
    }

    DisposableEffect(Unit) {
        onDispose { viewModel.resetState() }
    }

    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // 24 dp outside the card and 24 dp inside it frame the content within the full-width
        // dialog window.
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
                // There is no keyboard type, filter or length limit, so any text typed is stored
                // as it is.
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
                    // The links only call the navigation callbacks. Ticking the agreement is done
                    // through the checkbox alone.
                    ClickableAgreementText(
                        onAgreementClick = onNavigateToAgreement,
                        onPrivacyClick = onNavigateToPrivacy
                    )
                }
                // The button needs the checkbox ticked and is off while the state is Verifying.
                // The fields are not checked here, so verifyCode receives the code and the phone
                // exactly as typed, even when empty.
                Button(
                    onClick = { viewModel.verifyCode(verifyCode.value, phoneNumber.value) },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = isAgreed.value && isLoading.value != LoginState.Verifying
                ) {
                    Text(text = "登录")
                }
            }
        }
    }
}
