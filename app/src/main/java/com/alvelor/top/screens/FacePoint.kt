package com.alvelor.top.screens

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class FacePoint(
    val x: Double,
    val y: Double
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(x)
        dest.writeDouble(y)
    }

    // The mask form the hand-written FacePointSerializer builds with; the mask is not checked.
    constructor(seenFields: Int, x: Double, y: Double) : this(x, y)

    // The coordinates under the names the screens and serializer read.
    val pointX: Double get() = x
    val pointY: Double get() = y

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FacePoint> = object : Parcelable.Creator<FacePoint> {
            override fun createFromParcel(parcel: Parcel): FacePoint {
                // Kotlin evaluates arguments left to right, so these reads match the x-then-y
                // write order; reordering either side swaps the coordinates.
                return FacePoint(parcel.readDouble(), parcel.readDouble())
            }

            override fun newArray(size: Int): Array<FacePoint?> {
                return arrayOfNulls(size)
            }
        }
    }
}
