/*
 * Maps the login dialog's five state names onto shared Screen singleton objects. Comparing states
 * is therefore comparing those objects. The typealiases give other code alternative names for the
 * same types.
 */
package com.alvelor.top

/**
 * The login dialog's state (LoginViewModel.loginStatus). Its values are kept as
 * the Screen subclasses MainScreen.IDLE/SENDING/CODE_SENT, ResultScreen.RESULTS and
 * SettingsScreen.SUCCESS; they extend this class, and the names below are those same objects, so
 * `is SettingsScreen` and `== LoginState.Success` agree. Getters, not fields, so that no class
 * initialiser reads another that is still being built.
 */
abstract class LoginState : Screen() {
    companion object {
        /**
         * Each access returns the same singleton object, so repeated reads compare equal by
         * identity.
         */
        val Idle: LoginState get() = MainScreen.IDLE
        val Sending: LoginState get() = MainScreen.SENDING
        val CodeSent: LoginState get() = MainScreen.CODE_SENT
        // the one state the login button is disabled and shows a spinner for
        val Verifying: LoginState get() = ResultScreen.RESULTS
        val Success: LoginState get() = SettingsScreen.SUCCESS
    }
}

// names the login dialog's pieces use for the same type
typealias LoginUiState = LoginState
/**
 * LoginLoading is ResultScreen, the class of the Verifying object.
 */
typealias LoginLoading = ResultScreen
