/*
 * Logs the current login state and, when its value is a SettingsScreen, resets the view model and
 * then passes the current phone number to onSuccess; any other value is only logged.
 */
package com.alvelor.top.screens

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.alvelor.top.LoginViewModel
import com.alvelor.top.SettingsScreen

fun loginDialogOnSuccess(viewModel: LoginViewModel, onSuccess: (String) -> Unit, loginState: State<*>, phoneState: MutableState<String>) {
    Log.d("SharedData", "登录状态变化: ${loginState.value}")
    if (loginState.value is SettingsScreen) {
        Log.d("LOGIN_DEBUG", "登录成功，准备回调")
        viewModel.resetState()
        onSuccess(phoneState.value)
    }
}
