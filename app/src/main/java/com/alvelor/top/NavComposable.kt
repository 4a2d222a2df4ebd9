package com.alvelor.top

import com.alvelor.top.screens.HairColorScreen
import com.alvelor.top.screens.HairstyleScreen

/**
 * 导航目的地的界面内容，按 [kind] 选择显示的界面
 */
class NavComposable(val kind: Int) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(value: Any?, value2: Any?, value3: Any?, value4: Any?): Any? {
        when (kind) {
            0 -> {
                HairstyleScreen(value3 as androidx.compose.runtime.i_2, 0)
                return Unit
            }

            else -> {
                HairColorScreen(value3 as androidx.compose.runtime.i_2, 0)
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
