/*
 * serializer() returns the FaceLandmarkSerializer singleton, the same instance on every call.
 */
package com.alvelor.top.screens;

public final class ProfileSerializerHolder {
   public final kotlinx.serialization.KSerializer serializer() {
      return FaceLandmarkSerializer.INSTANCE;
   }
}
