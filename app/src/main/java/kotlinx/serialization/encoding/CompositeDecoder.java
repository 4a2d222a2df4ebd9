/*
 * Declares the element-by-element reading side of kotlinx.serialization. After
 * Decoder.beginStructure returns an instance, a deserializer calls decodeElementIndex to learn
 * which element comes next and reads it with the decode...Element method for its type. It repeats
 * until the index signals the end, then calls endStructure with the same descriptor.
 * getSerializersModule supplies the module used to find contextual and polymorphic serializers.
 */
package kotlinx.serialization.encoding;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.modules.SerializersModule;

/**
 * Each element read takes a descriptor and an element index, while decodeElementIndex and endStructure take only the
 * descriptor.
 */
public interface CompositeDecoder {
    int decodeIntElement(SerialDescriptor descriptor, int index);

    SerializersModule getSerializersModule();

    long decodeLongElement(SerialDescriptor descriptor, int index);

    short decodeShortElement(SerialDescriptor descriptor, int index);

    float decodeFloatElement(SerialDescriptor descriptor, int index);

    String decodeStringElement(SerialDescriptor descriptor, int index);

    char decodeCharElement(SerialDescriptor descriptor, int index);

    /**
     * decodeSerializableElement and decodeNullableSerializableElement also receive the deserializer and the element's previous value.
     */
    Object decodeSerializableElement(SerialDescriptor descriptor, int index, kotlinx.serialization.DeserializationStrategy deserializer, Object previousValue);

    /**
     * In kotlinx.serialization the end is signalled by CompositeDecoder.DECODE_DONE; any other
     * value is an element index from 0 to descriptor.elementsCount - 1.
     */
    int decodeElementIndex(SerialDescriptor descriptor);

    byte decodeByteElement(SerialDescriptor descriptor, int index);

    void endStructure(SerialDescriptor descriptor);

    boolean decodeBooleanElement(SerialDescriptor descriptor, int index);

    /**
     * Returns a Decoder that reads an inline (value class) element through the plain single-value
     * methods.
     */
    Decoder decodeInlineElement(SerialDescriptor descriptor, int index);

    double decodeDoubleElement(SerialDescriptor descriptor, int index);

    Object decodeNullableSerializableElement(SerialDescriptor descriptor, int index, kotlinx.serialization.DeserializationStrategy deserializer, Object previousValue);
}
