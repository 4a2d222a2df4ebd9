package com.alvelor.top.screens;

import android.util.Log;

import com.alvelor.top.LoginViewModel;

public final class LoginDialogDisposer implements androidx.compose.runtime.C_2 {
    public final LoginViewModel loginViewModel;

    public LoginDialogDisposer(LoginViewModel loginViewModel) {
        this.loginViewModel = loginViewModel;
    }

    /**
     * Logs first, then calls resetState, so the login state is cleared every time a() runs.
     */
    @Override
    public final void a() {
        Log.d("SharedData", "LoginDialog关闭，清理状态");
        this.loginViewModel.resetState();
    }
}
