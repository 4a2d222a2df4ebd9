/*
 * serializer() returns the FaceDataMessageSerializer singleton, the same instance on every call.
 */
package com.alvelor.top.screens;

public final class HairstyleSerializerHolder {
    public final kotlinx.serialization.KSerializer serializer() {
        return FaceDataMessageSerializer.INSTANCE;
    }
}
