package c2;

import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * b returns an a_2 for a descriptor, and u returns another b_2.
 */
public interface b_2 {
    byte C();

    short D();

    String E();

    float F();

    double H();

    a_2 b(SerialDescriptor descriptor);

    long c();

    Object f(kotlinx.serialization.DeserializationStrategy deserializer);

    boolean g();

    boolean i();

    char l();

    int m(SerialDescriptor descriptor);

    b_2 u(SerialDescriptor descriptor);

    int z();
}
