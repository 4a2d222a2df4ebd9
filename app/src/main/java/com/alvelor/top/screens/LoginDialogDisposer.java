package com.alvelor.top.screens;

import android.util.Log;

import androidx.compose.runtime.DisposableEffectResult;

import com.alvelor.top.LoginViewModel;

public final class LoginDialogDisposer implements DisposableEffectResult {
    public final LoginViewModel loginViewModel;

    public LoginDialogDisposer(LoginViewModel loginViewModel) {
        this.loginViewModel = loginViewModel;
    }

    /**
     * Logs first, then calls resetState, so the login state is cleared every time dispose() runs.
     */
    @Override
    public final void dispose() {
        Log.d("SharedData", "LoginDialog关闭，清理状态");
        this.loginViewModel.resetState();
    }
}
