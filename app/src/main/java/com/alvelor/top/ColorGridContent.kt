/*
 * Fills a lazy grid with one item per hair color, reading the current list from [sharedData] each
 * time it runs and passing each index to ColorPickerGridContent.
 */
package com.alvelor.top

import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridScope

/**
 * 颜色选择网格的内容：为每个发色生成一个网格项
 */
class ColorGridContent(val sharedData: SharedData, val spacing: Float, val content: (HairColor) -> Unit, val context: Context) : (LazyGridScope) -> Unit {
    override fun invoke(grid: LazyGridScope) {
        // A null list gives zero items instead of failing.
        val list = sharedData.hairColors.value ?: emptyList()
        grid.items(
            list.size,
            null,
            null,
            ColorPickerItemKeyed(colorPickerContentType, list)
        ) { index ->
                ColorPickerGridContent(list, spacing, content, context).invoke(this, index)
        }
    }
}
