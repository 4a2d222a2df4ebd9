package com.alvelor.top.screens;

public final class ScreenSerializerHolder {
    /**
     * Returns the shared FaceDataResponseSerializer instance rather than creating one per call.
     */
    public final kotlinx.serialization.a_2 serializer() {
        return FaceDataResponseSerializer.instance;
    }
}
