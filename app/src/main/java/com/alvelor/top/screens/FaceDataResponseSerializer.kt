/*
 * Converts FaceDataResponse to and from kotlinx.serialization formats as a structure with one
 * element, message, which may be null and is handled by FaceDataMessageSerializer. The descriptor
 * defines that element at index 0. childSerializers gives formats the nullable message serializer.
 * deserialize and serialize both walk the structure between beginStructure and endStructure.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package com.alvelor.top.screens

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

object FaceDataResponseSerializer : GeneratedSerializer<FaceDataResponse> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.alvelor.top.screens.FaceDataResponse", this, 1).apply {
            addElement("message", false)
        }

    /**
     * Position 0 in this array must match element 0 of the descriptor, and the nullable wrapper
     * lets the message be null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(FaceDataMessageSerializer.nullable)

    override fun deserialize(decoder: Decoder): FaceDataResponse {
        val input = decoder.beginStructure(descriptor)
        // Starts as null, so input with no message element, or with an explicit null, yields a
        // null message.
        var message: FaceDataMessage? = null
        // Bit mask of the elements that were read
        var seenFields = 0

        var done = false
        while (!done) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> done = true
                0 -> {
                    message = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 0,
                        deserializer = FaceDataMessageSerializer,
                        previousValue = message
                    )
                    // Marks element 0 as read. With a single element the mask is only ever 0 or 1,
                    // and it goes to the FaceDataResponse constructor with the value.
                    seenFields = 1
                }
                else -> throw UnknownFieldException(index)
            }
        }

        input.endStructure(descriptor)
        return FaceDataResponse(seenFields, message)
    }

    override fun serialize(encoder: Encoder, value: FaceDataResponse) {
        val output = encoder.beginStructure(descriptor)
        // The message element is always written, including when it is null.
        output.encodeNullableSerializableElement(descriptor, 0, FaceDataMessageSerializer, value.message)
        output.endStructure(descriptor)
    }
}
