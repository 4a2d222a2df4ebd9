/*
 * Lets a caller start the camera permission request as a no-argument Kotlin function, where each
 * invoke calls launch on the stored launcher and returns Unit.
 */
package com.alvelor.top.screens;

import kotlin.Unit;

public final class CameraPermissionRequest implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final androidx.activity.result.ActivityResultLauncher launcher;

    public CameraPermissionRequest(androidx.activity.result.ActivityResultLauncher launcher, int kind) {
        this.kind = kind;
        this.launcher = launcher;
    }

    @Override
    public final Object invoke() {
        // The requested permission is fixed here as android.permission.CAMERA.
        launcher.launch("android.permission.CAMERA");
        return Unit.INSTANCE;
    }
}
