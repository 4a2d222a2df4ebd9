/*
 * Supplies navigation destination content and ignores both the animation scope and the back-stack
 * entry. It shows the hairstyle screen for kind 0 and the hair color screen for any other kind.
 * The companion keeps one shared instance per destination so callers can reuse the same object.
 */
package com.alvelor.top

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.alvelor.top.screens.HairColorScreen
import com.alvelor.top.screens.HairstyleScreen

/**
 * 导航目的地的界面内容，按 [kind] 选择显示的界面
 */
class NavComposable(val kind: Int) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(value: AnimatedContentScope, value2: NavBackStackEntry) {
        when (kind) {
            0 -> {
                HairstyleScreen()
                return Unit
            }

            else -> {
                HairColorScreen()
                return Unit
            }
        }
    }

    companion object {
        @JvmField
        val hairstyleDestination = NavComposable(0)

        @JvmField
        val hairColorDestination = NavComposable(1)
    }
}
