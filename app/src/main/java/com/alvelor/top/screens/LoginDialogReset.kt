/*
 * Resets the login view model, then generates a random six-digit verification code and stores it
 * as a string in the view model's expectedCodeFlow.
 */
package com.alvelor.top.screens

import android.util.Log
import com.alvelor.top.LoginViewModel
import java.security.SecureRandom
import kotlin.random.asKotlinRandom

fun resetLoginDialog(viewModel: LoginViewModel) {
    Log.d("SharedData", "初始化LoginDialog，重置状态")
    viewModel.resetState()
    // A fresh six-digit code from SecureRandom, always between 100000 and 999999.
    val expectedCode = (100000..999999).random(SecureRandom().asKotlinRandom()).toString()
    // Assigning value replaces any earlier code, so only the newest code is kept.
    viewModel.expectedCodeFlow.value = expectedCode
    Log.d("VERIFICATION", "生成新验证码")
}
