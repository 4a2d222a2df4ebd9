/*
 * Lets a face-data response and its bitmap travel in a Parcel, with CREATOR doing the reading.
 */
package com.alvelor.top

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import com.alvelor.top.screens.FaceDataResponse

data class FaceDataWrapper(
    val response: FaceDataResponse,
    val image: Bitmap,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FaceDataWrapper> = FaceDataWrapperCreator()
    }

    /**
     * The response goes first and the image second, and reading must follow that order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        response.writeToParcel(dest, flags)
        dest.writeParcelable(image, flags)
    }

    override fun describeContents(): Int = 0
}
