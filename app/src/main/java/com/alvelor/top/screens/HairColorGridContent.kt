/*
 * Builds the body of a lazy grid of hair colors: invoke receives the grid scope and registers one
 * item for each entry of hairColors. Keys come from HairstyleItemsDefault2 over ConfigAction(12)
 * and the list. Content types come from HairstyleItemsDefault4 over HairstyleItemsDefault1 and the
 * list. Each cell is drawn by a composable lambda wrapping HairstyleItemsDefault5, which receives
 * every state holder and value given to the constructor, so the cells share those states with
 * whoever built this object.
 */
package com.alvelor.top.screens

import android.content.Context

import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaKt

import com.alvelor.top.ConfigAction
import com.alvelor.top.HairColor
import com.alvelor.top.SharedData

class HairColorGridContent(
    @JvmField val hairColors: List<HairColor>,
    @JvmField val selectedColor: MutableState,
    @JvmField val loadingState: MutableState,
    @JvmField val showDialogState: MutableState,
    @JvmField val errorState: MutableState,
    @JvmField val appContext: Context,
    @JvmField val pageState: MutableState,
    @JvmField val sharedData: SharedData,
    @JvmField val gridSpacing: Float,
    @JvmField val cellSize: Float,
    @JvmField val selectedStyleState: MutableState,
    @JvmField val photoState: MutableState,
    @JvmField val uploadState: MutableState,
    @JvmField val pendingState: MutableState,
    @JvmField val resultState: MutableState
) : Function1 {
    /**
     * Registers one grid item per hair color. An empty list registers zero items.
     */
    override fun invoke(p1: Any): Any {
        // The scope must be a LazyGridScope and, further down, also a LazyGridIntervalContent;
        // otherwise a cast throws ClassCastException.
        val lazyGridScope = p1 as LazyGridScope
        // ConfigAction(12) is the key source handed to HairstyleItemsDefault2 together with
        // hairColors.
        val key = ConfigAction(12)
        // count, keyExtractor and itemExtractor all read the same hairColors list, so keys and
        // content types line up with indexes 0 until count; for 4 colors they cover indexes 0 to
        // 3.
        val count = hairColors.size
        val keyExtractor = HairstyleItemsDefault2(key, hairColors)
        val itemContentType = HairstyleItemsDefault1
        val itemExtractor = HairstyleItemsDefault4(itemContentType, hairColors)

        // These locals hold the same references as the fields, and the content lambda reads the
        // states through them.
        val colorList = hairColors
        val selectedColorState = selectedColor
        val loadingStateVal = loadingState
        val sharedDataVal = sharedData
        val pendingStateVal = pendingState
        val resultStateVal = resultState
        val showDialogStateVal = showDialogState
        val errorStateVal = errorState
        // The key 699646206 is fixed, so the same lambda slot is matched on every call. The
        // content captures the state holders listed above plus the remaining fields directly.
        var content = ComposableLambdaKt.composableLambdaInstance(
            699646206,
            true,
            HairstyleItemsDefault5(
                colorList,
                selectedColorState,
                loadingStateVal,
                showDialogStateVal,
                errorStateVal,
                appContext,
                pageState,
                sharedDataVal,
                gridSpacing,
                cellSize,
                selectedStyleState,
                photoState,
                uploadState,
                pendingStateVal,
                resultStateVal
            )
        )
        (lazyGridScope as LazyGridIntervalContent).items(
            count,
            keyExtractor,
            null,
            itemExtractor,
            content
        )
        return Unit
    }
}
