/*
 * Renders a login form built from a phone field, a code field with a send button, a login button
 * and an agreement checkbox, driven by caller-owned state objects and a LoginViewModel. Typed text
 * goes into the passed MutableState holders through StateSetter callbacks. Clicks read those
 * holders at click time and forward their values to the view model. Button labels are delegated to
 * AuthButtonLambda, fed either the countdown or the UI state. A nonzero variant wraps the same
 * form in a rounded card by calling itself once with variant 0.
 */
package com.alvelor.top.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.alvelor.top.LoginLoading
import com.alvelor.top.LoginUiState
import com.alvelor.top.LoginViewModel

/**
 * Login dialog content. Variant 0 lays out the phone / verification code form,
 * any other variant wraps that form in a card.
 */
@Composable
fun LoginScreenContent(
    onClose: () -> Unit,
    viewModel: LoginViewModel,
    phoneState: MutableState<String>,
    codeState: MutableState<String>,
    countdownState: State<Int>,
    agreedState: MutableState<Boolean>,
    uiState: State<LoginUiState>,
    onNavigateToAgreement: () -> Unit,
    onNavigateToPrivacy: () -> Unit,
    variant: Int
) {
    // Only the exact value 0 draws the form directly; every other Int, negatives included, takes
    // the card branch, which re-enters with 0, so the recursion is always one level deep.
    when (variant) {
        0 -> {
            // Typed as the companion, so every child starts its own chain from an empty modifier
            // instead of inheriting padding or size from a sibling's chain.
            val modifier: Modifier.Companion = Modifier
            // Plain floats turned into dp at each use: 36 for the close box and button heights, 8,
            // 16 and 20 for gaps.
            val controlSize = 36f
            val smallSpacing = 8f
            val largeSpacing = 16f
            val mediumSpacing = 20f
            val colors = MaterialTheme.colorScheme
            val transparent = Color.Transparent
            Box(modifier) {
                val closeIcon = Icons.Filled.Close
                // Keyed on onClose, so the wrapper lambda is only rebuilt when the caller passes a
                // different close callback.
                val closeAction = remember(onClose) { { onClose() } }
                // The clickable area is 36 dp, and the 8 dp padding applied after it shrinks the
                // drawn icon to 36 - 2 * 8 = 20 dp while keeping the whole 36 dp box tappable.
                val clickableIcon: Modifier =
                    modifier.size(controlSize.dp).clickable(onClick = closeAction)
                Icon(
                    closeIcon, "关闭",
                    clickableIcon.padding(smallSpacing.dp).align(Alignment.TopEnd),
                    tint = colors.onSurface
                )
                // Drawn after the icon in the Box, so this column is composed over the close
                // icon's corner, with 16 dp padding on every side.
                Column(modifier.padding(largeSpacing.dp).fillMaxWidth()) {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(largeSpacing.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            "手机号验证码登录",
                            modifier.padding(bottom = mediumSpacing.dp),
                            color = colors.outline,
                            style = MaterialTheme.typography.headlineSmall.copy(fontSize = 18.sp)
                        )
                        // One color set shared by both text fields; transparent containers mean
                        // only borders, cursor and labels change between focused and unfocused.
                        val fieldColors = OutlinedTextFieldDefaults.colors(
                            focusedContainerColor = transparent, unfocusedContainerColor = transparent,
                            cursorColor = colors.primary,
                            focusedBorderColor = colors.primary, unfocusedBorderColor = colors.outline,
                            focusedLabelColor = colors.primary, unfocusedLabelColor = colors.outline
                        )
                        // remember has no key, so the StateSetter created on first composition is
                        // reused on every recomposition; its numeric argument is passed through as
                        // is.
                        val onPhoneChange = remember { StateSetter(phoneState, 5) }
                        OutlinedTextField(
                            phoneState.value, onPhoneChange, modifier.fillMaxWidth(),
                            label = { Text("手机号") },
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                            colors = fieldColors
                        )
                        Row(modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                            val onCodeChange = remember { StateSetter(codeState, 6) }
                            // weight(1f) gives the code field all the row width left after the 8
                            // dp spacer and the send button.
                            OutlinedTextField(
                                codeState.value, onCodeChange, modifier.weight(1.0f),
                                label = { Text("验证码") },
                                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                                colors = fieldColors
                            )
                            Spacer(modifier.width(smallSpacing.dp))
                            // The send-code button is only enabled once the countdown has finished
                            val canSendCode = countdownState.value == 0
                            // The lambda holds the MutableState object, not its value, so a click
                            // sends whatever number is in the phone field at that moment even
                            // though the lambda is only rebuilt when viewModel changes.
                            val onSendCode = remember(viewModel) { { viewModel.sendVerificationCode(phoneState.value) } }
                            Button(
                                onSendCode, modifier.height(controlSize.dp), enabled = canSendCode,
                                colors = ButtonDefaults.buttonColors(colors.primary, colors.onPrimary)
                            ) {
                                // The label content is left to AuthButtonLambda, given selector 0
                                // and the countdown state.
                                AuthButtonLambda(0, countdownState)
                            }
                        }
                        Spacer(modifier.height(smallSpacing.dp))
                        // Like the send action, this reads agreedState, codeState and phoneState
                        // when clicked, so a remembered lambda still sees current input; note the
                        // code is passed before the phone.
                        val onLoginClick = remember(viewModel) {
                            {
                                // Without agreement only a toast is shown and verifyCode is not called.
                                if (!agreedState.value) {
                                    viewModel.showToast("请先同意用户协议")
                                } else {
                                    viewModel.verifyCode(codeState.value, phoneState.value)
                                }
                            }
                        }
                        val loginButtonModifier: Modifier = modifier.fillMaxWidth().height(controlSize.dp)
                        // Disabled only while the state is LoginLoading, which blocks repeated
                        // submits during a request; any other state enables it again.
                        Button(
                            onLoginClick, loginButtonModifier,
                            enabled = uiState.value !is LoginLoading,
                            colors = ButtonDefaults.buttonColors(colors.primary, colors.onPrimary)
                        ) {
                            // Same helper as the send button, here with selector 1 and the login
                            // UI state.
                            AuthButtonLambda(1, uiState)
                        }
                        // The agreement row fills the width with 8 bottom padding. The checkbox is 20 in
                        // size, followed by a 4 spacer before ClickableAgreementText.
                        Row(
                            modifier.fillMaxWidth().padding(bottom = smallSpacing.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Also remembered without a key, so the checkbox keeps its first
                            // StateSetter for the life of this composition.
                            val onAgreedChange = remember { StateSetter(agreedState, 7) }
                            Checkbox(
                                agreedState.value, onAgreedChange, modifier.size(mediumSpacing.dp),
                                colors = CheckboxDefaults.colors(checkedColor = colors.primary)
                            )
                            Spacer(modifier.width(4.dp))
                            ClickableAgreementText(onNavigateToAgreement, onNavigateToPrivacy)
                        }
                    }
                }
            }
        }
        else -> {
            // The card fills the width and 0.6 of the height.
            val cardModifier: Modifier = Modifier.fillMaxWidth().fillMaxHeight(0.6f)
            // The Int overload of RoundedCornerShape is a percentage of the shorter side; for a
            // 360 dp wide card that is 0.6 of an 800 dp screen (480 dp tall), corners are 16% of
            // 360 = 57.6 dp.
            Surface(cardModifier, shape = RoundedCornerShape(16)) {
                // Forwards every argument unchanged except the variant, so the card holds the same
                // form and state as variant 0.
                LoginScreenContent(
                    onClose, viewModel, phoneState, codeState, countdownState, agreedState,
                    uiState, onNavigateToAgreement, onNavigateToPrivacy, 0
                )
            }
        }
    }
}
