@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package com.alvelor.top.screens

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

/**
 * Serial names differ from the property names ("FaceProfile", "topmid"), and encoded keys must
 * match them exactly. The element order defines indexes 0 to 9.
 */
object FaceLandmarkSerializer : GeneratedSerializer<FaceLandmark> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.alvelor.top.screens.FaceLandmark", this, 10).apply {
            addElement("FaceProfile", false)
            addElement("LeftEye", false)
            addElement("LeftEyeBrow", false)
            addElement("LeftPupil", false)
            addElement("Mouth", false)
            addElement("Nose", false)
            addElement("RightEye", false)
            addElement("RightEyeBrow", false)
            addElement("RightPupil", false)
            addElement("topmid", false)
        }

    /**
     * Positions must line up with the descriptor indexes. The nine lists reuse
     * FaceLandmark.childSerializers, and index 9 uses FacePointSerializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val root = FaceLandmark.childSerializers
        return arrayOf(
            root[0], root[1], root[2], root[3], root[4],
            root[5], root[6], root[7], root[8],
            FacePointSerializer
        )
    }

    override fun deserialize(decoder: Decoder): FaceLandmark {
        val descriptor = descriptor
        val d = decoder.beginStructure(descriptor)
        val root = FaceLandmark.childSerializers
        // Every element starts as null and stays null if its key never appears. The mask records
        // which ones were read.
        var faceProfile: List<FacePoint>? = null
        var leftEye: List<FacePoint>? = null
        var leftEyeBrow: List<FacePoint>? = null
        var leftPupil: List<FacePoint>? = null
        var mouth: List<FacePoint>? = null
        var nose: List<FacePoint>? = null
        var rightEye: List<FacePoint>? = null
        var rightEyeBrow: List<FacePoint>? = null
        var rightPupil: List<FacePoint>? = null
        var topMid: FacePoint? = null
        // Bit mask of the elements that were read
        var seenFields = 0

        var done = false
        while (!done) {
            // Keys may arrive in any order. An index outside 0 to 9 throws UnknownFieldException.
            when (val index = d.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> done = true
                0 -> {
                    // If a key repeats, previousValue hands the earlier list to the decoder, and
                    // the result replaces it.
                    faceProfile = d.decodeSerializableElement(
                        descriptor = descriptor,
                        index = 0,
                        deserializer = root[0],
                        previousValue = faceProfile
                    )
                    seenFields = seenFields or 0x1
                }
                1 -> {
                    leftEye = d.decodeSerializableElement(
                        descriptor = descriptor,
                        index = 1,
                        deserializer = root[1],
                        previousValue = leftEye
                    )
                    seenFields = seenFields or 0x2
                }
                2 -> {
                    leftEyeBrow = d.decodeSerializableElement(
                        descriptor = descriptor,
                        index = 2,
                        deserializer = root[2],
                        previousValue = leftEyeBrow
                    )
                    seenFields = seenFields or 0x4
                }
                3 -> {
                    leftPupil = d.decodeSerializableElement(
                        descriptor = descriptor,
                        index = 3,
                        deserializer = root[3],
                        previousValue = leftPupil
                    )
                    seenFields = seenFields or 0x8
                }
                4 -> {
                    mouth = d.decodeSerializableElement(
                        descriptor = descriptor,
                        index = 4,
                        deserializer = root[4],
                        previousValue = mouth
                    )
                    seenFields = seenFields or 0x10
                }
                5 -> {
                    nose = d.decodeSerializableElement(
                        descriptor = descriptor,
                        index = 5,
                        deserializer = root[5],
                        previousValue = nose
                    )
                    seenFields = seenFields or 0x20
                }
                6 -> {
                    rightEye = d.decodeSerializableElement(
                        descriptor = descriptor,
                        index = 6,
                        deserializer = root[6],
                        previousValue = rightEye
                    )
                    seenFields = seenFields or 0x40
                }
                7 -> {
                    rightEyeBrow = d.decodeSerializableElement(
                        descriptor = descriptor,
                        index = 7,
                        deserializer = root[7],
                        previousValue = rightEyeBrow
                    )
                    seenFields = seenFields or 0x80
                }
                8 -> {
                    rightPupil = d.decodeSerializableElement(
                        descriptor = descriptor,
                        index = 8,
                        deserializer = root[8],
                        previousValue = rightPupil
                    )
                    seenFields = seenFields or 0x100
                }
                9 -> {
                    topMid = d.decodeSerializableElement(
                        descriptor = descriptor,
                        index = 9,
                        deserializer = FacePointSerializer,
                        previousValue = topMid
                    )
                    // 0x200 is bit 9, the last of the ten elements.
                    seenFields = seenFields or 0x200
                }
                else -> throw UnknownFieldException(index)
            }
        }

        d.endStructure(descriptor)
        // The mask comes first, followed by the elements in descriptor index order.
        return FaceLandmark(
            seenFields,
            faceProfile,
            leftEye,
            leftEyeBrow,
            leftPupil,
            mouth,
            nose,
            rightEye,
            rightEyeBrow,
            rightPupil,
            topMid
        )
    }

    /**
     * Every element is written in index order, using the same serializers that deserialize reads
     * with.
     */
    override fun serialize(encoder: Encoder, value: FaceLandmark) {
        val descriptor = descriptor
        val d = encoder.beginStructure(descriptor)
        val root = FaceLandmark.childSerializers
        d.encodeSerializableElement(descriptor, 0, root[0], value.faceProfile)
        d.encodeSerializableElement(descriptor, 1, root[1], value.leftEye)
        d.encodeSerializableElement(descriptor, 2, root[2], value.leftEyeBrow)
        d.encodeSerializableElement(descriptor, 3, root[3], value.leftPupil)
        d.encodeSerializableElement(descriptor, 4, root[4], value.mouth)
        d.encodeSerializableElement(descriptor, 5, root[5], value.nose)
        d.encodeSerializableElement(descriptor, 6, root[6], value.rightEye)
        d.encodeSerializableElement(descriptor, 7, root[7], value.rightEyeBrow)
        d.encodeSerializableElement(descriptor, 8, root[8], value.rightPupil)
        d.encodeSerializableElement(descriptor, 9, FacePointSerializer, value.topMid)
        d.endStructure(descriptor)
    }
}
