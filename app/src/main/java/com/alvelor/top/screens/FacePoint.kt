package com.alvelor.top.screens

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FacePoint(
    @SerialName("x") val pointX: Double,
    @SerialName("y") val pointY: Double
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(pointX)
        dest.writeDouble(pointY)
    }

    // The mask form the hand-written FacePointSerializer builds with; the mask is not checked.
    constructor(seenFields: Int, pointX: Double, pointY: Double) : this(pointX, pointY)

    // The wire names, read by MeasurementLines.
    val x: Double get() = pointX
    val y: Double get() = pointY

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
