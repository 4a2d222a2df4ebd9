package com.alvelor.top.screens

import android.os.Parcelable
import android.os.Parcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * 人脸检测响应数据类
 */
@Serializable
data class FaceDataResponse(
    val message: FaceDataMessage?
) : Parcelable {
    // The mask form the hand-written FaceDataResponseSerializer builds with; the mask is not checked.
    constructor(seenFields: Int, message: FaceDataMessage?) : this(message)

    override fun describeContents(): Int = 0

    // A leading 0 stands for a null message, 1 for a message that follows (FaceModelCreator(1)).
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (message == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            message.writeToParcel(dest, flags)
        }
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<FaceDataResponse> = FaceModelCreator(1) as Parcelable.Creator<FaceDataResponse>
    }
}
