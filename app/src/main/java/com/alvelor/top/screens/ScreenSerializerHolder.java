/*
 * serializer() returns the FaceDataResponseSerializer singleton, the same instance on every call.
 */
package com.alvelor.top.screens;

public final class ScreenSerializerHolder {
    public final kotlinx.serialization.KSerializer serializer() {
        return FaceDataResponseSerializer.INSTANCE;
    }
}
