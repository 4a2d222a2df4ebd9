/*
 * Applies a successful hairstyle result to shared state: the bitmap replaces the face image, the
 * entry matching both name and version is marked selected, then the remaining times are
 * decremented.
 */
package com.alvelor.top.screens

import android.graphics.Bitmap
import com.alvelor.top.Hairstyle
import com.alvelor.top.SharedData
import com.alvelor.top.model.copy

/**
 * 成功分支:更新结果图片,把匹配的发型标为选中,再调用 decrementRemainingTimes。
 */
private class ApplySuccessEffect(
    private val sharedData: SharedData,
    private val successResult: MyResult.Success<*>,
    private val hairstyle: Hairstyle,
) {
    operator fun invoke() {
        // handleSuccess types the value as Bitmap, so this cast holds on that path.
        val result = successResult.value as Bitmap
        sharedData.faceDetectedMutable.value = result

        val selectedName = hairstyle.name
        val selectedVersion = hairstyle.version
        // If the list is null, the map is skipped and null is written back; entries that don't
        // match keep their selected flag as it was.
        val updatedHairstyles = sharedData.hairstylesMutable.value
            ?.map { item ->
                if (item.name == selectedName && item.version == selectedVersion) {
                    item.copy(selected = true)
                } else {
                    item
                }
            }
        sharedData.hairstylesMutable.value = updatedHairstyles
        sharedData.decrementRemainingTimes()
    }
}

/** The success branch of applyHairstyle. */
internal fun handleSuccess(sharedData: SharedData, result: MyResult.Success<Bitmap>, hairstyle: Hairstyle) =
    ApplySuccessEffect(sharedData, result, hairstyle).invoke()
