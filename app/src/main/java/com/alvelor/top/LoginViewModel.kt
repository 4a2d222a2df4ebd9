/*
 * Drives login with a phone number and verification code. sendVerificationCode validates the
 * number, asks ApiService to send a code and starts a 60-second resend countdown. verifyCode
 * compares the user's input with expectedCodeFlow before moving to Success. Progress is exposed
 * through loginStatusFlow (Idle, Sending, CodeSent, Verifying, Success) and the countdown flow,
 * and resetState returns both to their starting values.
 */
package com.alvelor.top

import android.app.Application
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// 登录 ViewModel：手机号 + 验证码登录
class LoginViewModel(private val application: Application): ViewModel() {

    // 期望的验证码，用于与用户输入比对
    val expectedCodeFlow = MutableStateFlow("")

    // 倒计时秒数
    private val countdownSecondsFlow = MutableStateFlow(0)
    /**
     * This is the same object as the private flow, exposed under a public name. The countdown loop
     * reads this one and writes the private one.
     */
    val countdownSeconds = countdownSecondsFlow

    // 倒计时协程任务
    private var countdownJob: Job? = null

    // 登录状态
    val loginStatusFlow = MutableStateFlow<LoginState>(LoginState.Idle)
    val loginStatus = loginStatusFlow

    override fun onCleared() {
        // Stops the ticking coroutine when the ViewModel is destroyed.
        countdownJob?.cancel()
    }

    // 重置所有状态
    fun resetState() {
        loginStatusFlow.value = LoginState.Idle // 重置登录状态
        expectedCodeFlow.value = "" // 清空验证码
        countdownSecondsFlow.value = 0
        // Cancelling still matters after zeroing, because a tick inside its one-second delay would
        // otherwise decrement 0 to -1.
        countdownJob?.cancel()
    }

    // 请求发送验证码（调用ApiService），成功后开始60秒倒计时
    fun sendVerificationCode(phone: String) {

        val cleanPhone = phone.trim()
        // The cheap shape check runs first and needs exactly 11 digit characters after trimming,
        // so " 13812345678 " passes.
        if (cleanPhone.length != 11 || !cleanPhone.all { it.isDigit() }) {
            showToast("请输入有效的手机号")
            return
        }

        // 正则表达式验证：以1开头，后面是3-9之间的数字，总共11位
        val phoneRegex = Regex("^1[3-9]\\d{9}\$")
        // Rejects a bad prefix: 12812345678 fails because its second digit is 2, while 13812345678
        // passes.
        if (!phoneRegex.matches(cleanPhone)) {
            showToast("请输入有效的手机号")
            return
        }

        // 如果倒计时还在进行，不允许再次发送
        if (countdownSeconds.value > 0) {
            // Blocks resending while the countdown runs. For example, 42 seconds after a send the
            // toast names 18 seconds remaining.
            showToast("请等待${countdownSeconds.value}秒后再试")
            return
        }

        // 在viewModelScope中请求服务器发送验证码
        viewModelScope.launch {
            loginStatusFlow.value = LoginState.Sending
            try {
                // Any exception here, including a failed cast, lands in the catch below, which
                // shows the message and returns the status to Idle, so the countdown never starts.
                val apiService = LazyHolder.lazyValue.value as ApiService
                // Sends whatever expectedCodeFlow currently holds along with the number. CodeSent
                // is set only if this call returns normally.
                apiService.sendVerificationCode(phoneNumber = cleanPhone, expectedCodeFlow.value)
                loginStatusFlow.value = LoginState.CodeSent
                // 开始倒计时：60秒
                // 取消之前的倒计时（如果存在）
                countdownJob?.cancel()
                // 设置倒计时为60秒
                countdownSecondsFlow.value = 60
                // 启动新的倒计时协程
                countdownJob = viewModelScope.launch {
                    // Cancelling the old job before setting 60 keeps a single loop running, since
                    // two loops would subtract 2 each second. Each pass waits one second and then
                    // decrements, so the value falls 60, 59 … 0 over about a minute and the loop
                    // ends at 0.
                    while (countdownSeconds.value > 0) {
                        kotlinx.coroutines.delay(1000) // 每秒减少1秒
                        countdownSecondsFlow.value -= 1
                    }
                }
            } catch (e: Exception) {
                showToast("发送验证码失败: ${e.message}")
                loginStatusFlow.value = LoginState.Idle
            }
        }
    }

    // 显示Toast消息
    fun showToast(message: String) {
        // The work is launched in viewModelScope and switched to the main thread, so callers on
        // any thread can use it. If the ViewModel is cleared first, the toast is not shown.
        viewModelScope.launch {
            // 确保在主线程中调用
            withContext(Dispatchers.Main) {
                // 使用自定义样式居中显示Toast
                val textView = TextView(application).apply {
                    text = message
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    setTextColor(Color.WHITE)
                    setPadding(48, 30, 48, 30)
                    gravity = Gravity.CENTER
                    background = GradientDrawable().apply {
                        setCornerRadii(floatArrayOf(16f, 16f, 16f, 16f, 16f, 16f, 16f, 16f))
                        setColor(
                            ColorUtils.setAlphaComponent(
                                Color.DKGRAY,
                                204
                            )
                        ) // 背景色 + 透明度 (80% ≈ 204)
                    }
                }

                Toast(application).apply {
                    setGravity(Gravity.CENTER, 0, 0)
                    duration = Toast.LENGTH_SHORT
                    // Replaces the default toast layout with the styled TextView built above,
                    // centred on screen.
                    view = textView
                }.show()
            }
        }
    }

    // 验证验证码
    fun verifyCode(inputCode: String, phone: String) {
        if (inputCode.isEmpty()) {
            showToast("请输入验证码")
            return
        }
        
        // Only an exact, case-sensitive match with the stored code passes.
        if (inputCode != expectedCodeFlow.value) {
            showToast("验证码不正确")
            return
        }

        // 验证码正确，1秒后进入登录成功状态
        loginStatusFlow.value = LoginState.Verifying
        // The status becomes Success one second after Verifying. Calling again within that second
        // starts another delayed switch to Success.
        viewModelScope.launch {
            delay(1000)
            loginStatusFlow.value = LoginState.Success
        }
    }
}
