/*
 * Acts as a no-argument callback whose behaviour is chosen by mode. Modes 0 and 1 do the same
 * thing: a logged-out user sees the login prompt, and a logged-in user triggers loading. Any other
 * mode logs the user out. It clears the persisted login flag and phone number and resets the
 * SharedData login state and phone. Last, it sets the passed loginState to false so the UI
 * observing it recomposes.
 */
package com.alvelor.top.screens

import android.util.Log
import androidx.compose.runtime.MutableState
import com.alvelor.top.SharedData

class SharedDataAction(
    private val sharedData: SharedData,
    private val loginState: MutableState<Boolean>,
    private val mode: Int
) : () -> Unit {

    override fun invoke() {
        // Mode is fixed when the object is constructed, so each instance always takes the same
        // branch.
        when (mode) {
            0 -> {
                if (!loginState.value) {
                    sharedData.showLoginPromptNow()
                } else {
                    sharedData.setLoading(true)
                }
            }
            1 -> {
                if (!loginState.value) {
                    sharedData.showLoginPromptNow()
                } else {
                    sharedData.setLoading(true)
                }
            }
            else -> {
                // 清除持久化存储
                val sharedPref = sharedData.sharedPref
                sharedPref.edit().apply {
                    putBoolean("is_logged_in", false)
                    remove("user_phone")
                    apply()
                    apply()
                }

                Log.d("SharedData", "更新前的 loginState: ${sharedData.isLoggedIn.value}")

                // 更新登录状态
                sharedData.isLoggedIn.value = false
                sharedData.phoneNumber.value = ""
                sharedData.isPremium.value = true

                Log.d("SharedData", "更新后的 loginState: ${sharedData.isLoggedIn.value}")
                Log.d("SharedData", "User logged out")

                // 触发重组
                loginState.value = false
            }
        }
    }
}
