package com.alvelor.top.screens

import android.os.Parcelable
import android.os.Parcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * 人脸检测数据消息
 */
@Serializable
data class FaceDataMessage(
    val age: Int,
    val face: String,
    val face_property: String,
    val face_width: Int,
    val face_height: Int,
    val gender: Int,
    val landmark: FaceLandmark,
    val beautify: String? = null
) : Parcelable {
    // The face type is the "face" field, read under both names.
    val faceType: String get() = face
    val faceShape: String get() = face

    // The same fields under the names the screens read.
    val faceProperty: String get() = face_property
    val faceWidth: Int get() = face_width
    val faceHeight: Int get() = face_height

    override fun describeContents(): Int = 0

    // Written in the order FaceModelCreator(0) reads.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(age)
        dest.writeString(face)
        dest.writeString(faceProperty)
        dest.writeInt(faceWidth)
        dest.writeInt(faceHeight)
        dest.writeInt(gender)
        landmark.writeToParcel(dest, flags)
        dest.writeString(beautify)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<FaceDataMessage> = FaceModelCreator(0) as Parcelable.Creator<FaceDataMessage>
    }
}
