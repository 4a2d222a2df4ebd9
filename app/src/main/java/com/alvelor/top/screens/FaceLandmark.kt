package com.alvelor.top.screens

import android.os.Parcelable
import android.os.Parcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.Serializable

/**
 * The serial names are the wire keys, so renaming a property leaves the field it reads unchanged.
 */
@Serializable
data class FaceLandmark(
    @SerialName("FaceProfile") val faceProfile: List<FacePoint>,
    @SerialName("LeftEye") val leftEye: List<FacePoint>,
    @SerialName("LeftEyeBrow") val leftEyeBrow: List<FacePoint>,
    @SerialName("LeftPupil") val leftPupil: List<FacePoint>,
    @SerialName("Mouth") val mouth: List<FacePoint>,
    @SerialName("Nose") val nose: List<FacePoint>,
    @SerialName("RightEye") val rightEye: List<FacePoint>,
    @SerialName("RightEyeBrow") val rightEyeBrow: List<FacePoint>,
    @SerialName("RightPupil") val rightPupil: List<FacePoint>,
    @SerialName("topmid") val topMid: FacePoint
) : Parcelable {
    // The mask form the hand-written FaceLandmarkSerializer builds with; every element must be there.
    constructor(
        seenFields: Int, faceProfile: List<FacePoint>?, leftEye: List<FacePoint>?, leftEyeBrow: List<FacePoint>?,
        leftPupil: List<FacePoint>?, mouth: List<FacePoint>?, nose: List<FacePoint>?, rightEye: List<FacePoint>?,
        rightEyeBrow: List<FacePoint>?, rightPupil: List<FacePoint>?, topMid: FacePoint?
    ) : this(
        faceProfile!!, leftEye!!, leftEyeBrow!!, leftPupil!!, mouth!!, nose!!, rightEye!!, rightEyeBrow!!,
        rightPupil!!, topMid!!
    )

    // Names the screens read: the contour is the face profile, the hairline point is topmid.
    val faceContour: List<FacePoint> get() = faceProfile
    val hairlinePoint: FacePoint get() = topMid
    val topmid: FacePoint get() = topMid

    override fun describeContents(): Int = 0

    // Each list is a count followed by its points, then topMid: the order FaceModelCreator(2) reads.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        listOf(faceProfile, leftEye, leftEyeBrow, leftPupil, mouth, nose, rightEye, rightEyeBrow, rightPupil).forEach { points ->
            dest.writeInt(points.size)
            points.forEach { it.writeToParcel(dest, flags) }
        }
        topMid.writeToParcel(dest, flags)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<FaceLandmark> = FaceModelCreator(2) as Parcelable.Creator<FaceLandmark>

        // The nine point lists share one serializer; FaceLandmarkSerializer reads them by index.
        val childSerializers: Array<KSerializer<List<FacePoint>>> = Array(9) { ListSerializer(FacePoint.serializer()) }
    }
}
