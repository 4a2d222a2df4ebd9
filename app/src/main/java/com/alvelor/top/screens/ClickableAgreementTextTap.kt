package com.alvelor.top.screens

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult

suspend fun PointerInputScope.clickableAgreementTextTap(
    layoutResultState: MutableState<TextLayoutResult?>,
    annotatedText: AnnotatedString,
    onAgreementClick: () -> Unit,
    onPrivacyClick: () -> Unit
) {
    // Suspends while the pointer input scope is active; every tap's offset goes to
    // AgreementLinkClickHandler.
    detectTapGestures(onTap = AgreementLinkClickHandler(layoutResultState, annotatedText, onAgreementClick, onPrivacyClick))
}
