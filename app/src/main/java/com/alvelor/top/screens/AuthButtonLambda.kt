package com.alvelor.top.screens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvelor.top.LoginLoading

/**
 * 按钮及页面内容 Lambda
 *
 * The content is picked by mode alone: 0 the send-code label, 1 the login label or spinner,
 * any other mode the wrapped page content.
 */
@Composable
fun AuthButtonLambda(mode: Int, target: Any?, paddingValues: Any? = null) {
    when (mode) {
        0 -> {
            val countdown = target
                as State<Int>
            // The seconds show only while count is above zero. Zero or a negative value brings
            // back the request-code label.
            val count = countdown.value
            Text(
                text = if (count > 0) "${count}s" else "获取验证码",
                fontSize = 14.sp
            )
        }
        1 -> {
            val loginState = target
                as State<*>
            // The spinner shows only for LoginLoading. Any other value, including null, shows
            // the login label.
            if (loginState.value is LoginLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(24.dp),
                    color = MaterialTheme.colorScheme.onPrimary,
                    strokeWidth = 2.dp
                )
            } else {
                Text(
                    text = "登录",
                    fontSize = 14.sp
                )
            }
        }
        else -> {
            // paddingValues must be PaddingValues. The padding is passed unchanged to the wrapped
            // composable content.
            val innerPadding = paddingValues as PaddingValues
            (target as @Composable (PaddingValues) -> Unit)(innerPadding)
        }
    }
}
