package com.alvelor.top.screens

import android.content.Context

import androidx.compose.runtime.internal.ComposableLambdaKt

import com.alvelor.top.ConfigAction
import com.alvelor.top.HairColor
import com.alvelor.top.SharedData

class HairColorGridContent(
    @JvmField val hairColors: List<HairColor>,
    @JvmField val selectedColor: androidx.compose.runtime.V_2,
    @JvmField val loadingState: androidx.compose.runtime.V_2,
    @JvmField val showDialogState: androidx.compose.runtime.V_2,
    @JvmField val errorState: androidx.compose.runtime.V_2,
    @JvmField val appContext: Context,
    @JvmField val pageState: androidx.compose.runtime.V_2,
    @JvmField val sharedData: SharedData,
    @JvmField val gridSpacing: Float,
    @JvmField val cellSize: Float,
    @JvmField val selectedStyleState: androidx.compose.runtime.V_2,
    @JvmField val photoState: androidx.compose.runtime.V_2,
    @JvmField val uploadState: androidx.compose.runtime.V_2,
    @JvmField val pendingState: androidx.compose.runtime.V_2,
    @JvmField val resultState: androidx.compose.runtime.V_2
) : S1.k_2 {
    /**
     * Registers one grid item per hair color. An empty list registers zero items.
     */
    override fun invoke(p1: Any): Any {
        val lazyGridScope = p1 as androidx.compose.foundation.lazy.grid.o_2
        // ConfigAction(12) is the key source handed to HairstyleItemsDefault2 together with
        // hairColors.
        val key = ConfigAction(12)
        val count = hairColors.size
        val keyExtractor = HairstyleItemsDefault2(key, hairColors)
        val itemContentType = HairstyleItemsDefault1
        val itemExtractor = HairstyleItemsDefault4(itemContentType, hairColors)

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
        (lazyGridScope as androidx.compose.foundation.lazy.grid.g).p(
            count,
            keyExtractor,
            itemExtractor,
            content
        )
        return kotlin.r.a
    }
}
