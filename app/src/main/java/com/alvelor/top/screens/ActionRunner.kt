/*
 * Wraps one of several click actions as a no-argument function. The kind chosen at construction
 * picks a branch in invoke, and that branch casts target and argument to the types it expects.
 * Each caller must pair a kind with matching objects, or the cast throws ClassCastException.
 */
package com.alvelor.top.screens

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.alvelor.top.HairColor
import com.alvelor.top.LoginViewModel
import com.alvelor.top.NavItems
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
        when (kind) {
            // The old recommendation is emptied before analyzeFace because streamed content is
            // only appended, so without this the new text would follow the previous answer.
            0 -> {
                val viewModel = target as WebSocketViewModel
                viewModel.clearRecommendation()
                viewModel.analyzeFace(argument as FaceDataResponse)
            }
            1 -> {
                val sharedData = target as SharedData
                Log.d("NAVIGATION111", "navigateToTab " + sharedData.selectedTab.value)
                // Hiding the result and emitting null run before the back-stack check, so they
                // happen whether home is popped to or newly navigated to.
                sharedData.showResult.value = false
                sharedData.navigationEvent.tryEmit(null)
                Log.d("NAVIGATION222", "navigateToTab " + sharedData.selectedTab.value)
                val home = NavItems.home
                val route = home.route
                val navController = argument as NavController
                // 返回栈中没有目标页面时直接导航过去
                if (!navController.popBackStack(route, false)) {
                    navController.navigate(home.route, NavigateLambda(navController, 1))
                }
            }
            2 -> (target as (HairColor) -> Unit).invoke(argument as HairColor)
            3 -> {
                val value = (argument as MutableState<String>).value
                (target as LoginViewModel).submit(value)
            }
            else -> {
                (argument as MutableState<Boolean>).value = false
                (target as NavController).popBackStack()
            }
        }
    }
}
