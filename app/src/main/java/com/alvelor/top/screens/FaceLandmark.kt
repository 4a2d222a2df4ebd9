package com.alvelor.top.screens

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Property names are also the serialized keys, so renaming one changes which field it reads.
 */
@Parcelize
@Serializable
data class FaceLandmark(
    val FaceProfile: List<FacePoint>,
    val LeftEye: List<FacePoint>,
    val LeftEyeBrow: List<FacePoint>,
    val LeftPupil: List<FacePoint>,
    val Mouth: List<FacePoint>,
    val Nose: List<FacePoint>,
    val RightEye: List<FacePoint>,
    val RightEyeBrow: List<FacePoint>,
    val RightPupil: List<FacePoint>,
    val topmid: FacePoint
) : Parcelable
