package com.alvelor.top;

public final class DefaultProvider implements J1.a_2 {

    @Override
    public final Object get() {
        // No caching here: each get returns a fresh x1.h.
        return new x1.h();
    }
}
