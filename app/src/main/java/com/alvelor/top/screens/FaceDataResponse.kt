package com.alvelor.top.screens

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * 人脸检测响应数据类
 */
@Parcelize
@Serializable
data class FaceDataResponse(
    val message: FaceDataMessage?
) : Parcelable
