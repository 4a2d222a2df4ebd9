package c2;

import kotlinx.serialization.descriptors.g;

/**
 * b returns an a_2 for a descriptor, and u returns another b_2.
 */
public interface b_2 {
    byte C();

    short D();

    String E();

    float F();

    double H();

    a_2 b(g descriptor);

    long c();

    Object f(kotlinx.serialization.a_2 deserializer);

    boolean g();

    boolean i();

    char l();

    int m(g descriptor);

    b_2 u(g descriptor);

    int z();
}
