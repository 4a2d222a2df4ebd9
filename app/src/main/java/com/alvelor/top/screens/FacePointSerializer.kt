/*
 * Converts FacePoint to and from kotlinx.serialization formats as a structure with two required
 * double elements, x at index 0 and y at index 1. deserialize loops over element indices until
 * DECODE_DONE and records which of the two it saw. It then passes that mask with the values to the
 * FacePoint constructor. serialize writes both elements in index order.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package com.alvelor.top.screens

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

object FacePointSerializer : GeneratedSerializer<FacePoint> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.alvelor.top.screens.FacePoint", this, 2).apply {
            addElement("x", false)
            addElement("y", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(Double.serializer(), Double.serializer())

    override fun deserialize(decoder: Decoder): FacePoint {
        val input = decoder.beginStructure(descriptor)
        // These defaults are used for any element the input omits, and they reach FacePoint
        // together with a mask that shows which elements were missing.
        var pointX = 0.0
        var pointY = 0.0
        // Bit mask of the elements that were read
        var seenFields = 0

        var done = false
        while (!done) {
            // Any index other than 0 or 1 ends decoding with UnknownFieldException.
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> done = true
                0 -> {
                    pointX = input.decodeDoubleElement(descriptor, 0)
                    // Bit 0x1 records x and bit 0x2 records y, so reading both gives 3 and reading
                    // only y gives 2.
                    seenFields = seenFields or 0x1
                }
                1 -> {
                    pointY = input.decodeDoubleElement(descriptor, 1)
                    seenFields = seenFields or 0x2
                }
                else -> throw UnknownFieldException(index)
            }
        }

        input.endStructure(descriptor)
        return FacePoint(seenFields, pointX, pointY)
    }

    override fun serialize(encoder: Encoder, value: FacePoint) {
        val output = encoder.beginStructure(descriptor)
        // Element x is taken from the pointX property and element y from pointY.
        output.encodeDoubleElement(descriptor, 0, value.pointX)
        output.encodeDoubleElement(descriptor, 1, value.pointY)
        output.endStructure(descriptor)
    }
}
