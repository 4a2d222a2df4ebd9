package com.alvelor.top.screens;

public final class ReportSerializerHolder {
   public final kotlinx.serialization.a_2 serializer() {
      // Returns the shared FacePointSerializer instance rather than creating one per call.
      return FacePointSerializer.instance;
   }
}
