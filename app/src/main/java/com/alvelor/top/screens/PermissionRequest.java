/*
 * Wraps a permission request as a no-argument Kotlin function: each invoke passes the stored
 * permission string to the result launcher and returns Unit.
 */
package com.alvelor.top.screens;

import kotlin.Unit;

public final class PermissionRequest implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final androidx.activity.result.ActivityResultLauncher launcher;
    public final String permission;

    public PermissionRequest(androidx.activity.result.ActivityResultLauncher launcher, String permission, int kind) {
        this.kind = kind;
        this.launcher = launcher;
        this.permission = permission;
    }

    @Override
    public final Object invoke() {
        launcher.launch(permission);
        return Unit.INSTANCE;
    }
}
