package com.alvelor.top

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * 按钮上的文字内容，按 [kind] 选择显示的文字
 */
class ButtonContent(val kind: Int) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(value: RowScope) {
        when (kind) {
            0 -> {
                Text("返回")
                return Unit
            }

            else -> {
                Text("我知道了")
                return Unit
            }
        }
    }

    companion object {
        @JvmField
        val backButtonContent = ButtonContent(0)

        @JvmField
        val gotItButtonContent = ButtonContent(1)
    }
}
