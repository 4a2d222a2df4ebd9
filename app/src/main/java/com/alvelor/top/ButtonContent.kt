/*
 * Supplies the text slot for two buttons as a three-argument function, where the second argument
 * is the Composer and the third the changed-flags integer. [kind] picks the label: 0 shows the
 * back text and any other value shows the acknowledge text. The companion holds one shared
 * instance of each, so callers can reuse the same objects.
 */
package com.alvelor.top

import androidx.compose.material3.Text

/**
 * 按钮上的文字内容，按 [kind] 选择显示的文字
 */
class ButtonContent(val kind: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(value: Any?, value2: Any?, value3: Any?): Any? {
        // Both branches differ only in the label string, so every kind except 0 ends up in the
        // acknowledge branch.
        when (kind) {
            0 -> {
                val composer = value2 as androidx.compose.runtime.Composer
                val changed = (value3 as Number).toInt()
                // 参数未变化且可跳过时直接跳过重组
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.ComposerImpl).getSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    Text("返回", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 6, 0, 131070)
                }
                return Unit
            }

            else -> {
                val composer = value2 as androidx.compose.runtime.Composer
                val changed = (value3 as Number).toInt()
                // 参数未变化且可跳过时直接跳过重组
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.ComposerImpl).getSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    Text("我知道了", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 6, 0, 131070)
                }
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
