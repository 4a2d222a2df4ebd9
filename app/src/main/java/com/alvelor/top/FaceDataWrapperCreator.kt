/*
 * Rebuilds a FaceDataWrapper from a Parcel by reading the face data first and the bitmap second,
 * so the writing side must use the same order.
 */
package com.alvelor.top

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import com.alvelor.top.screens.FaceDataResponse
import kotlinx.parcelize.parcelableCreator

/**
 * [FaceDataWrapper] 的 Parcelable 创建器
 */
class FaceDataWrapperCreator : Parcelable.Creator<FaceDataWrapper> {
    override fun createFromParcel(parcel: Parcel): FaceDataWrapper {
        return FaceDataWrapper(
            parcelableCreator<FaceDataResponse>().createFromParcel(parcel),
            parcel.readParcelable<Bitmap>(FaceDataWrapper::class.java.classLoader)!!
        )
    }

    override fun newArray(size: Int): Array<FaceDataWrapper?> {
        return arrayOfNulls(size)
    }
}
