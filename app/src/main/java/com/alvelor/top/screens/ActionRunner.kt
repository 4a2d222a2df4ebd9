package com.alvelor.top.screens

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.alvelor.top.HairColor
import com.alvelor.top.HairstyleItem
import com.alvelor.top.LoginViewModel
import com.alvelor.top.NavigateLambda
import com.alvelor.top.SharedData

// 按 kind 执行对应的点击动作
class ActionRunner(
    private val target: Any?,
    private val kind: Int,
    private val argument: Any?
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // target and argument must match the types each kind casts to, or the cast throws.
        when (kind) {
            0 -> {
                val viewModel = target as WebSocketViewModel
                // Chunks are appended, so old text is cleared before a new analysis.
                viewModel.clearRecommendation()
                viewModel.analyzeFace(argument as FaceDataResponse)
            }
            1 -> {
                @Suppress("UNUSED_VARIABLE")
                val sharedData = target as SharedData
                Log.d("NAVIGATION111", "navigateToTab " + HairstyleItem.HAIRSTYLE.name)
                // The result flag, tab and navigation event this once reset are not kept in SharedData
                // (the screens hold their own), so only the way home is left.
                Log.d("NAVIGATION222", "navigateToTab " + HairstyleItem.HAIRSTYLE.name)
                val home = HairstyleItem.HAIRSTYLE
                val route = home.name
                val navController = argument as NavController
                // 返回栈中没有目标页面时直接导航过去
                if (!navController.popBackStack(route, false)) {
                    navController.navigate(home.name, NavigateLambda(navController, 1))
                }
            }
            2 -> (target as (HairColor) -> Unit).invoke(argument as HairColor)
            3 -> {
                val value = (argument as MutableState<String>).value
                (target as LoginViewModel).sendVerificationCode(value)
            }
            else -> {
                (argument as MutableState<Boolean>).value = false
                (target as NavController).popBackStack()
            }
        }
    }
}
