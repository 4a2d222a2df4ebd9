/*
 * Fills a lazy grid with one cell per HairColor in items, with cell keys taken from
 * ItemKeyProvider kind 2 over the same list. Each cell's content is HairColorItemContent2, which
 * gets the list, itemSpacing and itemContent.
 */
package com.alvelor.top.screens

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.internal.composableLambdaInstance
import com.alvelor.top.HairColor
import com.alvelor.top.ItemKeyProvider

internal class HairColorGridBuilder(
    private val items: List<HairColor>,
    private val itemSpacing: Float,
    private val itemContent: (HairColor) -> Unit
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        // The list is read once, so count, keys and content all come from the same list.
        val currentItems = items
        scope.items(
            count = currentItems.size,
            key = ItemKeyProvider(2, currentItems),
            itemContent = composableLambdaInstance(
                463957278,
                true,
                HairColorItemContent2(currentItems, itemSpacing, itemContent)
            )
        )
    }
}
