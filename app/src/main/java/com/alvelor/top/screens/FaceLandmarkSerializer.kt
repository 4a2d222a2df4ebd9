/*
 * Converts FaceLandmark to and from any kotlinx.serialization format as a structure of ten
 * elements: nine lists of points and one single point. deserialize asks the decoder for element
 * indexes until DECODE_DONE, keeps each value in a local and sets one bit per element read, then
 * hands the mask and the ten values to FaceLandmark's constructor. serialize writes all ten
 * elements in a fixed order. The descriptor, childSerializers, the when branches and the encode
 * calls all address elements by the same indexes 0 to 9, so a change to one of them must be made
 * in all four.
 */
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
    /**
     * The count 10 must equal the number of addElement calls that follow. Each element is passed
     * false, so none is optional.
     */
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
            // Index 9 is the only element that holds a single point rather than a list, which is
            // why index 9 gets different serializers everywhere else in this object.
            addElement("topmid", false)
        }

    /**
     * Positions must line up with the descriptor indexes. The nine lists reuse
     * FaceLandmark.childSerializers, and index 9 uses FacePointSerializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        // Only entries 0 to 8 of this array are used here. They line up one to one with descriptor
        // indexes 0 to 8.
        val listSerializers = FaceLandmark.childSerializers
        return arrayOf(
            listSerializers[0], listSerializers[1], listSerializers[2], listSerializers[3], listSerializers[4],
            listSerializers[5], listSerializers[6], listSerializers[7], listSerializers[8],
            FacePointSerializer
        )
    }

    /**
     * A repeated key replaces the earlier value and sets the same bit again, so the mask stays the
     * same. A missing key leaves its value null and its bit clear.
     */
    override fun deserialize(decoder: Decoder): FaceLandmark {
        val input = decoder.beginStructure(descriptor)
        // The array is read once per call and indexed in each branch, so each list element is
        // decoded by the same serializer that serialize writes it with.
        val listSerializers = FaceLandmark.childSerializers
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
        // topMid is nullable only so it can start empty before the loop. Its decoded value comes
        // from FacePointSerializer.
        var topMid: FacePoint? = null
        // Bit mask of the elements that were read
        var seenFields = 0

        var done = false
        // The loop ends only when decodeElementIndex returns DECODE_DONE. Every other value either
        // fills one element or throws.
        while (!done) {
            // Keys may arrive in any order. An index outside 0 to 9 throws UnknownFieldException.
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> done = true
                0 -> {
                    // If a key repeats, previousValue hands the earlier list to the decoder, and
                    // the result replaces it.
                    faceProfile = input.decodeSerializableElement(
                        descriptor = descriptor,
                        index = 0,
                        deserializer = listSerializers[0],
                        previousValue = faceProfile
                    )
                    // Index n sets bit 1 shl n. Input that holds only FaceProfile and topmid ends
                    // with mask 0x1 or 0x200 = 0x201, and input with all ten keys ends with 0x3FF.
                    seenFields = seenFields or 0x1
                }
                1 -> {
                    leftEye = input.decodeSerializableElement(
                        descriptor = descriptor,
                        index = 1,
                        deserializer = listSerializers[1],
                        previousValue = leftEye
                    )
                    seenFields = seenFields or 0x2
                }
                2 -> {
                    leftEyeBrow = input.decodeSerializableElement(
                        descriptor = descriptor,
                        index = 2,
                        deserializer = listSerializers[2],
                        previousValue = leftEyeBrow
                    )
                    seenFields = seenFields or 0x4
                }
                3 -> {
                    leftPupil = input.decodeSerializableElement(
                        descriptor = descriptor,
                        index = 3,
                        deserializer = listSerializers[3],
                        previousValue = leftPupil
                    )
                    seenFields = seenFields or 0x8
                }
                4 -> {
                    mouth = input.decodeSerializableElement(
                        descriptor = descriptor,
                        index = 4,
                        deserializer = listSerializers[4],
                        previousValue = mouth
                    )
                    seenFields = seenFields or 0x10
                }
                5 -> {
                    nose = input.decodeSerializableElement(
                        descriptor = descriptor,
                        index = 5,
                        deserializer = listSerializers[5],
                        previousValue = nose
                    )
                    // Index 5 sets 0x20, which is 1 shl 5, following the same pattern as the other
                    // list branches.
                    seenFields = seenFields or 0x20
                }
                6 -> {
                    rightEye = input.decodeSerializableElement(
                        descriptor = descriptor,
                        index = 6,
                        deserializer = listSerializers[6],
                        previousValue = rightEye
                    )
                    seenFields = seenFields or 0x40
                }
                7 -> {
                    rightEyeBrow = input.decodeSerializableElement(
                        descriptor = descriptor,
                        index = 7,
                        deserializer = listSerializers[7],
                        previousValue = rightEyeBrow
                    )
                    seenFields = seenFields or 0x80
                }
                8 -> {
                    rightPupil = input.decodeSerializableElement(
                        descriptor = descriptor,
                        index = 8,
                        deserializer = listSerializers[8],
                        previousValue = rightPupil
                    )
                    // 0x100 is bit 8, the last of the nine list elements.
                    seenFields = seenFields or 0x100
                }
                9 -> {
                    topMid = input.decodeSerializableElement(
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

        // endStructure is called only after the loop has seen DECODE_DONE, which closes the
        // structure that beginStructure opened.
        input.endStructure(descriptor)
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
        // Each encode call below writes into this composite output, and endStructure at the end
        // closes it. Writing before beginStructure or after endStructure would fall outside the
        // structure.
        val output = encoder.beginStructure(descriptor)
        // This is the same array that deserialize reads from. Using the same entry per index keeps
        // the write and read formats of each list identical.
        val listSerializers = FaceLandmark.childSerializers
        output.encodeSerializableElement(descriptor, 0, listSerializers[0], value.faceProfile)
        output.encodeSerializableElement(descriptor, 1, listSerializers[1], value.leftEye)
        output.encodeSerializableElement(descriptor, 2, listSerializers[2], value.leftEyeBrow)
        output.encodeSerializableElement(descriptor, 3, listSerializers[3], value.leftPupil)
        output.encodeSerializableElement(descriptor, 4, listSerializers[4], value.mouth)
        output.encodeSerializableElement(descriptor, 5, listSerializers[5], value.nose)
        output.encodeSerializableElement(descriptor, 6, listSerializers[6], value.rightEye)
        output.encodeSerializableElement(descriptor, 7, listSerializers[7], value.rightEyeBrow)
        output.encodeSerializableElement(descriptor, 8, listSerializers[8], value.rightPupil)
        // topMid is written last with FacePointSerializer, the same serializer that index 9 is
        // read with, so its x and y keys round-trip.
        output.encodeSerializableElement(descriptor, 9, FacePointSerializer, value.topMid)
        // Because every one of the ten elements is always written, output from this method decodes
        // with mask 0x3FF.
        output.endStructure(descriptor)
    }
}
