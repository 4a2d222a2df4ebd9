package com.alvelor.top.screens;

import kotlin.Unit;

public final class CameraPermissionRequest implements S1.a_2 {
    public final int kind;
    public final androidx.activity.compose.j_2 launcher;

    public CameraPermissionRequest(androidx.activity.compose.j_2 launcher, int kind) {
        this.kind = kind;
        this.launcher = launcher;
    }

    @Override
    public final Object invoke() {
        // The requested permission is fixed here as android.permission.CAMERA.
        launcher.x0("android.permission.CAMERA");
        return Unit.INSTANCE;
    }
}
