package com.alvelor.top.screens

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.material3.F1_2
import androidx.compose.material3.H1_2
import androidx.compose.material3.I1_2
import androidx.compose.material3.K1_2
import androidx.compose.material3.W1_2
import androidx.compose.material3.X1_2
import androidx.compose.material3.tokens.ColorSchemeKeyTokens
import androidx.compose.material3.w1
import androidx.compose.runtime.A0_2
import androidx.compose.runtime.B0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Modifier

import com.alvelor.top.LoginLoading
import com.alvelor.top.LoginUiState
import com.alvelor.top.LoginViewModel

/**
 * Login dialog content. Variant 0 lays out the phone / verification code form,
 * any other variant wraps that form in a card.
 */
class LoginScreenContent(
    @JvmField val onClose: S1.a_2<Unit>,
    @JvmField val viewModel: LoginViewModel,
    @JvmField val phoneState: androidx.compose.runtime.V_2,
    @JvmField val codeState: androidx.compose.runtime.V_2,
    @JvmField val countdownState: androidx.compose.runtime.V_2,
    @JvmField val agreedState: androidx.compose.runtime.V_2,
    @JvmField val uiState: androidx.compose.runtime.V_2,
    @JvmField val onLogin: S1.a_2<Unit>,
    @JvmField val onAgreement: S1.a_2<Unit>,
    @JvmField val analysisState: Int
) : S1.n_2<Any?, Any?, Any?> {

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (analysisState) {
            0 -> {
                val composer = composerArg as Composer
                // Skips the whole body only when the low two bits of changedArg equal 2 and D()
                // also returns true. For example, 6 and 3 = 2 allows a skip, while 7 and 3 = 3
                // always recomposes. The same rule guards the card variant.
                if (((changedArg as Number).toInt() and 3) == 2) {
                    val skippingComposer = composer as ComposerImpl
                    if (skippingComposer.D()) {
                        skippingComposer.R()
                        return Unit
                    }
                }
                val modifier: Modifier.Companion = Modifier
                val boxPolicy: androidx.compose.ui.layout.I_2 =
                    androidx.compose.foundation.layout.o_2.e(androidx.compose.ui.b_2.e, false)
                val composerImpl = composer as ComposerImpl
                val boxKeyHash = composerImpl.P
                val boxLocals: androidx.compose.runtime.b0_2 = composerImpl.m()
                val boxModifier: Modifier = androidx.compose.ui.a_2.c(composer, modifier)
                val createNode = androidx.compose.ui.node.f_2.b
                // Every layout node here follows the same order: open, then set the measure
                // policy, locals, key hash and modifier. The key hash is written only when O is
                // set or the stored value differs from P.
                composerImpl.b0()
                if (composerImpl.O) {
                    composerImpl.l(createNode)
                } else {
                    composerImpl.k0()
                }
                val setMeasurePolicy = androidx.compose.ui.node.f_2.f
                androidx.compose.runtime.c_2.X(setMeasurePolicy, composer, boxPolicy)
                val setLocals = androidx.compose.ui.node.f_2.e
                androidx.compose.runtime.c_2.X(setLocals, composer, boxLocals)
                val setKeyHash = androidx.compose.ui.node.f_2.g
                if (composerImpl.O || composerImpl.N() != boxKeyHash) {
                    C0.c_2.x(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
                }
                val setModifier = androidx.compose.ui.node.f_2.d
                androidx.compose.runtime.c_2.X(setModifier, composer, boxModifier)
                val boxScope = androidx.compose.foundation.layout.r.a
                val closeIcon: androidx.compose.ui.graphics.vector.f_2 = f1.g.j()
                val controlSize = 36f
                // The close icon and the send-code button height share controlSize (36), so the
                // two controls stay the same size.
                val iconSize: Modifier = androidx.compose.foundation.layout.l0_2.o(modifier, controlSize)
                // Each X(key) call is paired with a q(false) call around one stored value. Adding
                // or removing a stored value without its matching pair would unbalance the groups.
                composerImpl.X(1788461609)
                val closeHandler = onClose
                val closeChanged = composerImpl.f(closeHandler)
                var closeClick = composerImpl.N()
                val empty: androidx.compose.runtime.P_2 = androidx.compose.runtime.h.a
                // The close click handler is rebuilt only when onClose differs from the last pass
                // or nothing is stored yet. Otherwise the stored handler is reused, so the
                // clickable modifier sees the same instance.
                if (closeChanged || closeClick === empty) {
                    closeClick = androidx.activity.d(5, closeHandler)
                    composerImpl.h0(closeClick)
                }
                @Suppress("UNCHECKED_CAST")
                val closeAction = closeClick as S1.a_2<Unit>
                composerImpl.q(false)
                val clickableIcon: Modifier =
                    androidx.compose.foundation.d.k(iconSize, false, null, closeAction, 7)
                val smallSpacing = 8f
                androidx.compose.material3.r0_2.b(
                    closeIcon, "关闭",
                    boxScope.a(androidx.compose.foundation.layout.b_2.y(clickableIcon, smallSpacing), androidx.compose.ui.b_2.g),
                    androidx.compose.material3.d.n(composer).q, composer, 48, 0
                )
                val largeSpacing = 16f
                val columnModifier: Modifier = androidx.compose.foundation.layout.b_2.y(modifier, largeSpacing)
                    .w(androidx.compose.foundation.layout.l0_2.c)
                val columnPolicy: androidx.compose.foundation.layout.u_2 = androidx.compose.foundation.layout.t_2.a(
                    androidx.compose.foundation.layout.k_2.g,
                    androidx.compose.ui.b_2.q, composer, 6
                )
                val columnKeyHash = composerImpl.P
                val columnLocals: androidx.compose.runtime.b0_2 = composerImpl.m()
                val columnMaterialized: Modifier = androidx.compose.ui.a_2.c(composer, columnModifier)
                composerImpl.b0()
                if (composerImpl.O) {
                    composerImpl.l(createNode)
                } else {
                    composerImpl.k0()
                }
                androidx.compose.runtime.c_2.X(setMeasurePolicy, composer, columnPolicy)
                androidx.compose.runtime.c_2.X(setLocals, composer, columnLocals)
                if (composerImpl.O || composerImpl.N() != columnKeyHash) {
                    C0.c_2.x(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                }
                androidx.compose.runtime.c_2.X(setModifier, composer, columnMaterialized)
                val formModifier: Modifier = androidx.compose.foundation.layout.v_2.a()
                // The form column spaces its children 16 apart. The title adds its own 20 bottom
                // padding on top of that.
                val formPolicy: androidx.compose.foundation.layout.u_2 = androidx.compose.foundation.layout.t_2.a(
                    androidx.compose.foundation.layout.k_2.g(largeSpacing),
                    androidx.compose.ui.b_2.r, composer, 54
                )
                val formKeyHash = composerImpl.P
                val formLocals: androidx.compose.runtime.b0_2 = composerImpl.m()
                val formMaterialized: Modifier = androidx.compose.ui.a_2.c(composer, formModifier)
                composerImpl.b0()
                if (composerImpl.O) {
                    composerImpl.l(createNode)
                } else {
                    composerImpl.k0()
                }
                androidx.compose.runtime.c_2.X(setMeasurePolicy, composer, formPolicy)
                androidx.compose.runtime.c_2.X(setLocals, composer, formLocals)
                if (composerImpl.O || composerImpl.N() != formKeyHash) {
                    C0.c_2.x(formKeyHash, composerImpl, formKeyHash, setKeyHash)
                }
                androidx.compose.runtime.c_2.X(setModifier, composer, formMaterialized)
                val typographyLocal: B0_2 = X1_2.a
                val titleStyle: androidx.compose.ui.text.E_2 = androidx.compose.ui.text.E_2.a(
                    (composerImpl.k(typographyLocal) as W1_2).f, 0L,
                    a.a_2.c0(18), null, null, 0L, 0L, null, null, 16777213
                )
                val titleColor = androidx.compose.material3.d.n(composer).A
                val mediumSpacing = 20f
                K1_2.b(
                    "手机号验证码登录",
                    androidx.compose.foundation.layout.b_2.B(modifier, 0.0f, 0.0f, 0.0f, mediumSpacing, 7), titleColor, 0L, null, null,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 54, 0, 65528
                )
                val phone = phoneState
                val phoneValue = phone.getValue() as String
                val phoneKeyboard = androidx.compose.foundation.text.t_2(4, 0, 123)
                val phoneModifier: Modifier = androidx.compose.foundation.layout.l0_2.e(modifier, 1.0f)
                val transparent = androidx.compose.ui.graphics.w_2.j
                val phoneFocusedBorder = androidx.compose.material3.d.n(composer).a
                val phoneUnfocusedBorder = androidx.compose.material3.d.n(composer).A
                val phoneFocusedLabel = androidx.compose.material3.d.n(composer).a
                val phoneUnfocusedLabel = androidx.compose.material3.d.n(composer).A
                val phoneColors: F1_2 = H1_2.c(
                    0L, 0L, 0L, transparent, transparent, androidx.compose.material3.d.n(composer).a, null,
                    phoneFocusedBorder, phoneUnfocusedBorder, 0L, 0L, 0L,
                    0L, 0L, 0L, phoneFocusedLabel, phoneUnfocusedLabel, 0L, 0L, 0L, composer, 2122311375
                )
                val fieldShape: i1.e_2 = androidx.compose.ui.graphics.F_2.a_3
                composerImpl.X(-994975604)
                var phoneSetter = composerImpl.N()
                // The phone setter is created only when its slot is empty. It has no key, so it
                // keeps writing to the phoneState it first captured.
                if (phoneSetter === empty) {
                    phoneSetter = StateUpdater(phone, 5)
                    composerImpl.h0(phoneSetter)
                }
                @Suppress("UNCHECKED_CAST")
                val onPhoneChange = phoneSetter as S1.k_2<String, Unit>
                composerImpl.q(false)
                I1_2.a(
                    phoneValue, onPhoneChange, phoneModifier, false, null, LoginFieldLabels.phoneLabel, null,
                    phoneKeyboard, null, 0, 0, fieldShape, phoneColors, composer, 1573296
                )
                val codeRowModifier: Modifier = androidx.compose.foundation.layout.l0_2.e(modifier, 1.0f)
                val centerVertically: androidx.compose.ui.h = androidx.compose.ui.b_2.o
                val rowArrangement: androidx.compose.foundation.layout.A_2 = androidx.compose.foundation.layout.k_2.a
                val codeRowPolicy: androidx.compose.foundation.layout.g0_2 =
                    androidx.compose.foundation.layout.f0_2.b(rowArrangement, centerVertically, composer, 48)
                val codeRowKeyHash = composerImpl.P
                val codeRowLocals: androidx.compose.runtime.b0_2 = composerImpl.m()
                val codeRowMaterialized: Modifier = androidx.compose.ui.a_2.c(composer, codeRowModifier)
                composerImpl.b0()
                if (composerImpl.O) {
                    composerImpl.l(createNode)
                } else {
                    composerImpl.k0()
                }
                androidx.compose.runtime.c_2.X(setMeasurePolicy, composer, codeRowPolicy)
                androidx.compose.runtime.c_2.X(setLocals, composer, codeRowLocals)
                if (composerImpl.O || composerImpl.N() != codeRowKeyHash) {
                    C0.c_2.x(codeRowKeyHash, composerImpl, codeRowKeyHash, setKeyHash)
                }
                androidx.compose.runtime.c_2.X(setModifier, composer, codeRowMaterialized)
                val code = codeState
                val codeValue = code.getValue() as String
                val codeKeyboard = androidx.compose.foundation.text.t_2(3, 0, 123)
                // The weight must be positive, so this check never throws for 1.0f. The clamp
                // below also keeps 1.0f, which lets the code field take all row width that the
                // spacer and button leave free.
                if (!(1.0f > 0.0)) {
                    val message = StringBuilder("invalid weight ").append(1.0f)
                        .append("; must be greater than zero").toString()
                    throw IllegalArgumentException(message.toString())
                }
                val codeWeight = LayoutWeightElement(
                    if (!(1.0f > Float.MAX_VALUE)) 1.0f else Float.MAX_VALUE, true
                )
                val codeFocusedBorder = androidx.compose.material3.d.n(composer).a
                val codeUnfocusedBorder = androidx.compose.material3.d.n(composer).A
                val codeFocusedLabel = androidx.compose.material3.d.n(composer).a
                val codeUnfocusedLabel = androidx.compose.material3.d.n(composer).A
                val codeColors: F1_2 = H1_2.c(
                    0L, 0L, 0L, transparent, transparent, androidx.compose.material3.d.n(composer).a, null,
                    codeFocusedBorder, codeUnfocusedBorder, 0L, 0L,
                    0L, 0L, 0L, 0L, codeFocusedLabel, codeUnfocusedLabel, 0L, 0L, 0L, composer, 2122311375
                )
                composerImpl.X(-1031878032)
                var codeSetter = composerImpl.N()
                if (codeSetter === empty) {
                    // Like the phone setter, this is created once with no key and writes into
                    // codeState.
                    codeSetter = StateUpdater(code, 6)
                    composerImpl.h0(codeSetter)
                }
                @Suppress("UNCHECKED_CAST")
                val onCodeChange = codeSetter as S1.k_2<String, Unit>
                composerImpl.q(false)
                I1_2.a(
                    codeValue, onCodeChange, codeWeight, false, null, LoginFieldLabels.codeLabel, null,
                    codeKeyboard, null, 0, 0, fieldShape, codeColors, composer, 1572912
                )
                // The 8 spacer separates the code field from the send-code button inside the row.
                androidx.compose.foundation.layout.b_2.e(composer, androidx.compose.foundation.layout.l0_2.s(modifier, smallSpacing))
                val countdown: A0_2 = countdownState
                // The send-code button is only enabled once the countdown has finished
                val canSendCode = (countdown.getValue() as Number).toInt() == 0
                val sendCodeModifier: Modifier = androidx.compose.foundation.layout.l0_2.g(modifier, controlSize)
                val sendCodeColors: androidx.compose.material3.o_2 = androidx.compose.material3.p.a(
                    androidx.compose.material3.d.n(composer).a,
                    androidx.compose.material3.d.n(composer).b, 0L, 0L, composer, 12
                )
                composerImpl.X(-1031832346)
                val model = viewModel
                val modelChanged = composerImpl.h(model)
                var sendCodeClick = composerImpl.N()
                // The send-code action captures viewModel and phoneState. It is rebuilt only when
                // viewModel changes. If only phoneState is replaced, the stored action is reused.
                if (modelChanged || sendCodeClick === empty) {
                    sendCodeClick = ViewModelAction(model, 3, phone)
                    composerImpl.h0(sendCodeClick)
                }
                @Suppress("UNCHECKED_CAST")
                val onSendCode = sendCodeClick as S1.a_2<Unit>
                composerImpl.q(false)
                androidx.compose.material3.d.c(
                    onSendCode, sendCodeModifier, canSendCode, null, sendCodeColors, null, null, null, null,
                    ComposableLambdaKt.rememberComposableLambda(-1723254025, true, LoginButtonContent(0, countdown), composer, 54), composer,
                    805306416, 488
                )
                composerImpl.q(true)
                androidx.compose.foundation.layout.b_2.e(composer, androidx.compose.foundation.layout.l0_2.g(modifier, smallSpacing))
                composerImpl.X(-994853053)
                val loginModelChanged = composerImpl.h(model)
                var loginClick = composerImpl.N()
                val agreed = agreedState
                // The login action captures viewModel, agreedState, codeState and phoneState. It
                // is keyed on viewModel alone, so replacing any of the three states does not
                // rebuild it.
                if (loginModelChanged || loginClick === empty) {
                    loginClick = LoginClickAction(model, agreed, code, phone)
                    composerImpl.h0(loginClick)
                }
                @Suppress("UNCHECKED_CAST")
                val onLoginClick = loginClick as S1.a_2<Unit>
                composerImpl.q(false)
                val loginButtonModifier: Modifier = androidx.compose.foundation.layout.l0_2.g(
                    androidx.compose.foundation.layout.l0_2.e(modifier, 1.0f), controlSize
                )
                val loginStateRef: A0_2 = uiState
                androidx.compose.material3.d.c(
                    onLoginClick, loginButtonModifier,
                    (loginStateRef.getValue() as LoginUiState) !is LoginLoading, null,
                    androidx.compose.material3.p.a(
                        androidx.compose.material3.d.n(composer).a,
                        androidx.compose.material3.d.n(composer).b, 0L, 0L, composer, 12
                    ), null, null, null, null,
                    ComposableLambdaKt.rememberComposableLambda(-628208237, true, LoginButtonContent(1, loginStateRef), composer, 54), composer,
                    805306416, 488
                )
                composerImpl.X(-994802945)
                @Suppress("UNUSED_VARIABLE")
                val currentLoginState = loginStateRef.getValue() as LoginUiState
                composerImpl.q(false)
                composerImpl.q(true)
                // The agreement row fills the width with 8 bottom padding. The checkbox is 20 in
                // size, followed by a 4 spacer before AgreementRow.
                val agreementRowModifier: Modifier = androidx.compose.foundation.layout.b_2.B(
                    androidx.compose.foundation.layout.l0_2.e(modifier, 1.0f), 0.0f, 0.0f, 0.0f, smallSpacing, 7
                )
                val agreementRowPolicy: androidx.compose.foundation.layout.g0_2 =
                    androidx.compose.foundation.layout.f0_2.b(rowArrangement, centerVertically, composer, 48)
                val agreementKeyHash = composerImpl.P
                val agreementLocals: androidx.compose.runtime.b0_2 = composerImpl.m()
                val agreementMaterialized: Modifier = androidx.compose.ui.a_2.c(composer, agreementRowModifier)
                composerImpl.b0()
                if (composerImpl.O) {
                    composerImpl.l(createNode)
                } else {
                    composerImpl.k0()
                }
                androidx.compose.runtime.c_2.X(setMeasurePolicy, composer, agreementRowPolicy)
                androidx.compose.runtime.c_2.X(setLocals, composer, agreementLocals)
                if (composerImpl.O || composerImpl.N() != agreementKeyHash) {
                    C0.c_2.x(agreementKeyHash, composerImpl, agreementKeyHash, setKeyHash)
                }
                androidx.compose.runtime.c_2.X(setModifier, composer, agreementMaterialized)
                val isAgreed = agreed.getValue() as Boolean
                composerImpl.X(-994775789)
                var agreedSetter = composerImpl.N()
                if (agreedSetter === empty) {
                    // Checkbox toggles go through this setter into agreedState. The login action
                    // reads that same state, so a tick here is seen on the next click.
                    agreedSetter = StateUpdater(agreed, 7)
                    composerImpl.h0(agreedSetter)
                }
                @Suppress("UNCHECKED_CAST")
                val onAgreedChange = agreedSetter as S1.k_2<Boolean, Unit>
                composerImpl.q(false)
                val checkboxModifier: Modifier = androidx.compose.foundation.layout.l0_2.o(modifier, mediumSpacing)
                val checkedColor = androidx.compose.material3.d.n(composer).a
                val white = androidx.compose.ui.graphics.w_2.k
                val colorScheme = composerImpl.k(androidx.compose.material3.D_2.a) as androidx.compose.material3.C_2
                var checkboxDefaults: androidx.compose.material3.w_2? = colorScheme.O
                // The default checkbox colors are built only the first time and stored in
                // colorScheme.O. Every later pass that sees the same color scheme reuses them. The
                // disabled entries are their tokens at 0.38f alpha.
                if (checkboxDefaults == null) {
                    // Default checkbox colors, cached on the color scheme
                    val primaryToken: ColorSchemeKeyTokens = s.c_2.a
                    val onSurfaceToken: ColorSchemeKeyTokens = s.c_2.b
                    val defaultCheckmark = androidx.compose.material3.D_2.d(colorScheme, s.c_2.c)
                    val defaultTransparent = androidx.compose.ui.graphics.w_2.j
                    checkboxDefaults = androidx.compose.material3.w_2(
                        defaultCheckmark,
                        defaultTransparent,
                        androidx.compose.material3.D_2.d(colorScheme, primaryToken), defaultTransparent,
                        androidx.compose.ui.graphics.w_2.b(0.38f, androidx.compose.material3.D_2.d(colorScheme, onSurfaceToken)), defaultTransparent,
                        androidx.compose.ui.graphics.w_2.b(0.38f, androidx.compose.material3.D_2.d(colorScheme, onSurfaceToken)),
                        androidx.compose.material3.D_2.d(colorScheme, primaryToken),
                        androidx.compose.material3.D_2.d(colorScheme, s.c_2.f),
                        androidx.compose.ui.graphics.w_2.b(0.38f, androidx.compose.material3.D_2.d(colorScheme, onSurfaceToken)),
                        androidx.compose.ui.graphics.w_2.b(0.38f, androidx.compose.material3.D_2.d(colorScheme, s.c_2.e)),
                        androidx.compose.ui.graphics.w_2.b(0.38f, androidx.compose.material3.D_2.d(colorScheme, onSurfaceToken))
                    )
                    colorScheme.O = checkboxDefaults
                }
                // 16L is the unspecified color: fall back to the defaults
                val checkmarkColor = if (white != 16L) white else checkboxDefaults.a
                val uncheckedCheckmarkColor = if (transparent != 16L) transparent else checkboxDefaults.b
                val checkedBoxColor = if (checkedColor != 16L) checkedColor else checkboxDefaults.c
                val uncheckedBoxColor = if (transparent != 16L) transparent else checkboxDefaults.d
                val disabledCheckedBoxColor = if (white != 16L) white else checkboxDefaults.e
                val disabledUncheckedBoxColor = if (transparent != 16L) transparent else checkboxDefaults.f
                val disabledIndeterminateBoxColor = if (white != 16L) white else checkboxDefaults.g
                val checkedBorderColor = if (checkedColor == 16L) checkboxDefaults.h else checkedColor
                val uncheckedBorderColor = if (white != 16L) white else checkboxDefaults.i
                val disabledBorderColor = if (white != 16L) white else checkboxDefaults.j
                val disabledUncheckedBorderColor = if (white != 16L) white else checkboxDefaults.k
                val disabledIndeterminateBorderColor = if (white == 16L) checkboxDefaults.l else white
                androidx.compose.material3.x_2.a(
                    isAgreed, onAgreedChange, checkboxModifier, false,
                    androidx.compose.material3.w_2(
                        checkmarkColor, uncheckedCheckmarkColor, checkedBoxColor, uncheckedBoxColor,
                        disabledCheckedBoxColor, disabledUncheckedBoxColor, disabledIndeterminateBoxColor,
                        checkedBorderColor, uncheckedBorderColor, disabledBorderColor,
                        disabledUncheckedBorderColor, disabledIndeterminateBorderColor
                    ),
                    composer, 432
                )
                androidx.compose.foundation.layout.b_2.e(composer, androidx.compose.foundation.layout.l0_2.s(modifier, 4f))
                AgreementRow.render(onLogin, onAgreement, composer, 0)
                // These close the agreement row, the outer column and the box, in that order. Each
                // closes one node opened above with b0().
                composerImpl.q(true)
                composerImpl.q(true)
                composerImpl.q(true)
                return Unit
            }
            else -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2) {
                    val skippingComposer = composer as ComposerImpl
                    if (skippingComposer.D()) {
                        skippingComposer.R()
                        return Unit
                    }
                }
                // The card fills the width, and l0_2.c is applied to it with 0.6f.
                val cardModifier: Modifier = androidx.compose.foundation.layout.l0_2.c(
                    androidx.compose.foundation.layout.l0_2.e(Modifier, 1.0f), 0.6f
                )
                // The card uses corners of 16.
                val cardShape: o.d = o.e_2.a(16)
                w1.a(
                    cardModifier, cardShape, 0L, 0L, 0.0f, 0.0f, null,
                    ComposableLambdaKt.rememberComposableLambda(
                        1188204465, true,
                        LoginScreenContent(
                            onClose, viewModel, phoneState, codeState, countdownState, agreedState,
                            uiState, onLogin, onAgreement, 0
                        ), composer, 54
                    ), composer, 12582918, 124
                )
                return Unit
            }
        }
    }
}
