package com.alvelor.top

import android.content.Context
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * 颜色选择网格的内容：为每个发色生成一个网格项
 */
class ColorGridContent(val sharedData: SharedData, val spacing: Float, val content: (Any?) -> Any?, val context: Context) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val grid = value as androidx.compose.foundation.lazy.grid.g
        val list = sharedData.hairColors.d() as List<*>? ?: emptyList<Any>()
        grid.p(
            list.size,
            null,
            KTypePropertyContainer(ColorPickerItemLambda, list),
            composableLambdaInstance(
                699646206,
                true,
                ColorPickerItemContent(list, spacing, content, context)
            )
        )
        return Unit
    }
}
