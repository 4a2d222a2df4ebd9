package c2;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.modules.SerializersModule;

/**
 * Each element read takes a descriptor and an element index, while n and r take only the
 * descriptor.
 */
public interface a_2 {
    int A(SerialDescriptor descriptor, int index);

    SerializersModule B();

    long a(SerialDescriptor descriptor, int index);

    short d(SerialDescriptor descriptor, int index);

    float e(SerialDescriptor descriptor, int index);

    String h(SerialDescriptor descriptor, int index);

    char j(SerialDescriptor descriptor, int index);

    /**
     * k and y also receive the deserializer and the element's previous value.
     */
    Object k(SerialDescriptor descriptor, int index, kotlinx.serialization.DeserializationStrategy deserializer, Object previousValue);

    int n(SerialDescriptor descriptor);

    byte q(SerialDescriptor descriptor, int index);

    void r(SerialDescriptor descriptor);

    boolean s(SerialDescriptor descriptor, int index);

    b_2 v(SerialDescriptor descriptor, int index);

    double w(SerialDescriptor descriptor, int index);

    Object y(SerialDescriptor descriptor, int index, kotlinx.serialization.DeserializationStrategy deserializer, Object previousValue);
}
