package com.alvelor.top.screens

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * 人脸检测数据消息
 */
@Parcelize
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
) : Parcelable
