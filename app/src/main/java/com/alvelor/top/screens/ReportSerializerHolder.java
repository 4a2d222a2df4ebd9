/*
 * serializer() returns the FacePointSerializer singleton, the same instance on every call.
 */
package com.alvelor.top.screens;

public final class ReportSerializerHolder {
   public final kotlinx.serialization.KSerializer serializer() {
      return FacePointSerializer.INSTANCE;
   }
}
