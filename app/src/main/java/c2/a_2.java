package c2;

import kotlinx.serialization.descriptors.g;
import kotlinx.serialization.internal.b0_2;
import kotlinx.serialization.internal.d0_2;

import registry.TypeRegistry;

/**
 * Each element read takes a descriptor and an element index, while n and r take only the
 * descriptor.
 */
public interface a_2 {
    int A(g descriptor, int index);

    TypeRegistry B();

    long a(d0_2 descriptor, int index);

    short d(d0_2 descriptor, int index);

    float e(d0_2 descriptor, int index);

    String h(g descriptor, int index);

    char j(d0_2 descriptor, int index);

    /**
     * k and y also receive the deserializer and the element's previous value.
     */
    Object k(b0_2 descriptor, int index, kotlinx.serialization.a_2 deserializer, Object previousValue);

    int n(g descriptor);

    byte q(d0_2 descriptor, int index);

    void r(g descriptor);

    boolean s(d0_2 descriptor, int index);

    b_2 v(d0_2 descriptor, int index);

    double w(g descriptor, int index);

    Object y(g descriptor, int index, kotlinx.serialization.a_2 deserializer, Object previousValue);
}
