package com.alvelor.top.screens;

import kotlin.Unit;

public final class PermissionRequest implements S1.a_2 {
    public final int kind;
    public final androidx.activity.compose.j_2 launcher;
    public final String permission;

    public PermissionRequest(androidx.activity.compose.j_2 launcher, String permission, int kind) {
        this.kind = kind;
        this.launcher = launcher;
        this.permission = permission;
    }

    @Override
    public final Object invoke() {
        // The permission string goes to the launcher exactly as given. Nothing here checks it.
        launcher.x0(permission);
        return Unit.INSTANCE;
    }
}
