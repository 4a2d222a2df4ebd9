/*
 * Adds one lazy-grid cell per hairstyle, each showing HairstyleItem at the caller's fixed size.
 * Tapping a cell logs the style and passes it, along with every caller-owned state holder, to the
 * applySavedStyle extension on the Context. The state holders are forwarded as they are and are
 * not read or changed here.
 */
package com.alvelor.top.screens

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.alvelor.top.Hairstyle
import com.alvelor.top.SharedData

internal fun LazyGridScope.HairstyleItemContent(
    hairstyles: List<Hairstyle>,
    selectedImage: MutableState<Bitmap?>,
    selectedStyle: MutableState<String?>,
    isLoading: MutableState<Boolean>,
    resultBitmap: MutableState<Bitmap?>,
    context: Context,
    errorMessage: MutableState<String?>,
    sharedData: SharedData,
    itemWidth: Float,
    itemHeight: Float,
    imageUri : MutableState<Uri?>,
    pendingStyle : MutableState<String?>,
    showDialog : MutableState<Boolean>,
    scrollState: MutableState<Int>,
    showPreview : MutableState<Boolean>
) {
    // Each key is the hairstyle's hashCode, and lazy grid keys must be unique, so the list is
    // expected to hold hairstyles with distinct hash codes.
    items(
        hairstyles,
        key = { hairstyle ->
            hairstyle.hashCode()
        }
    ) { hairstyle ->
        val onItemClick: () -> Unit = remember(
            selectedImage,
            selectedStyle,
            isLoading,
            resultBitmap,
            context,
            errorMessage,
            sharedData,
            hairstyle
        ) {
            {
                println("Clicked hairstyle with dstname: ${hairstyle.dstname}, displayname: ${hairstyle.displayname}")
                // The lambda is remembered per hairstyle and rebuilt only when a listed key
                // changes; imageUri, pendingStyle, showDialog, scrollState and showPreview are not
                // keys, so the lambda keeps the holder instances it first captured.
                context.applySavedStyle(
                    style = hairstyle,
                    sharedImageUri = imageUri,
                    currentSelectedImage = selectedImage,
                    currentPendingStyle = pendingStyle,
                    currentShowDialog = showDialog,
                    currentSelectedStyle = selectedStyle,
                    currentScrollState = scrollState,
                    currentIsLoading = isLoading,
                    currentResultBitmap = resultBitmap,
                    currentShowPreview = showPreview,
                    context = context,
                    errorMessage = errorMessage,
                    sharedData = sharedData
                )
            }
        }
        // itemWidth and itemHeight are passed unchanged, so every cell gets the same size.
        HairstyleItem(
            style = hairstyle,
            onClick = onItemClick,
            width = itemWidth,
            height = itemHeight
        )
    }

}
