/*
 * Delegates every KSerializer call to FaceDataMessage.serializer().
 */
package com.alvelor.top.screens

import kotlinx.serialization.KSerializer

object FaceDataMessageSerializer : KSerializer<FaceDataMessage> by FaceDataMessage.serializer()
