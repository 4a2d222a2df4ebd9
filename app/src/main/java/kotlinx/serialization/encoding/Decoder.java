/*
 * Declares the single-value reading side. Primitives are read directly and structures through
 * beginStructure. decodeSerializableValue hands this decoder to a DeserializationStrategy, which
 * calls back into these methods.
 */
package kotlinx.serialization.encoding;

import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * beginStructure returns a CompositeDecoder for a descriptor, and decodeInline returns another Decoder.
 */
public interface Decoder {
    byte decodeByte();

    short decodeShort();

    String decodeString();

    float decodeFloat();

    double decodeDouble();

    CompositeDecoder beginStructure(SerialDescriptor descriptor);

    long decodeLong();

    Object decodeSerializableValue(kotlinx.serialization.DeserializationStrategy deserializer);

    /**
     * Tells whether a nullable value is present before it is read.
     */
    boolean decodeNotNullMark();

    boolean decodeBoolean();

    char decodeChar();

    /**
     * Returns the enum entry's element index in the descriptor.
     */
    int decodeEnum(SerialDescriptor descriptor);

    Decoder decodeInline(SerialDescriptor descriptor);

    int decodeInt();
}
