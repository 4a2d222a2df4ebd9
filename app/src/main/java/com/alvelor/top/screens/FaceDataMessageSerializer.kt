package com.alvelor.top.screens

import kotlinx.serialization.Serializable

/**
 * Property names must match the JSON keys exactly. beautify may be missing and then defaults to
 * null.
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
)
