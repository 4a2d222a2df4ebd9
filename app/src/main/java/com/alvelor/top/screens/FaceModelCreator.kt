/*
 * Rebuilds the face data classes from a Parcel and picks the type by id: 0 gives FaceDataMessage,
 * 1 gives FaceDataResponse, 2 gives FaceLandmark, and any other value gives FacePoint. Parcel
 * reads are positional, so each branch must consume values in exactly the order shown. Nested
 * objects are read inline through the other types' CREATOR objects.
 */
package com.alvelor.top.screens

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

// Parcelable creator shared by the face data classes; id selects which type is read.
class FaceModelCreator(val id: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(source: Parcel): Any = when (id) {
        // The readString()!! calls throw if the parcel holds a null string for face or
        // face_property.
        0 -> FaceDataMessage(
            age = source.readInt(),
            face = source.readString()!!,
            face_property = source.readString()!!,
            face_width = source.readInt(),
            face_height = source.readInt(),
            gender = source.readInt(),
            landmark = FaceLandmark.CREATOR.createFromParcel(source),
            beautify = source.readString()
        )
        // An int flag comes before the message: 0 means null, and any other value means a
        // FaceDataMessage follows.
        1 -> FaceDataResponse(
            if (source.readInt() == 0) null else FaceDataMessage.CREATOR.createFromParcel(source)
        )
        2 -> FaceLandmark(
            faceProfile = readPoints(source),
            leftEye = readPoints(source),
            leftEyeBrow = readPoints(source),
            leftPupil = readPoints(source),
            mouth = readPoints(source),
            nose = readPoints(source),
            rightEye = readPoints(source),
            rightEyeBrow = readPoints(source),
            rightPupil = readPoints(source),
            topMid = FacePoint.CREATOR.createFromParcel(source)
        )
        else -> FacePoint(x = source.readDouble(), y = source.readDouble())
    }

    override fun newArray(size: Int): Array<out Any?> = when (id) {
        0 -> arrayOfNulls<FaceDataMessage>(size)
        1 -> arrayOfNulls<FaceDataResponse>(size)
        2 -> arrayOfNulls<FaceLandmark>(size)
        else -> arrayOfNulls<FacePoint>(size)
    }

    /**
     * Reads an int count and then that many points, so a count of 2 consumes the int plus two
     * FacePoint records.
     */
    private fun readPoints(parcel: Parcel): List<FacePoint> {
        val count = parcel.readInt()
        val result = ArrayList<FacePoint>(count)
        repeat(count) { result.add(FacePoint.CREATOR.createFromParcel(parcel)) }
        return result
    }
}
