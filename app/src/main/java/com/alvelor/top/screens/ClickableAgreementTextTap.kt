package com.alvelor.top.screens

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.text.f_2

suspend fun PointerInputScope.clickableAgreementTextTap(
    agreedState: MutableState<*>,
    annotatedText: f_2,
    onPrivacyClick: () -> Unit,
    onTermsClick: () -> Unit
) {
    // Suspends while the pointer input scope is active; every tap's offset goes to
    // ScreenActionHandler.
    detectTapGestures(onTap = ScreenActionHandler(agreedState, annotatedText, onPrivacyClick, onTermsClick))
}
