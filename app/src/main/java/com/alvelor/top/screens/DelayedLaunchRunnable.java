package com.alvelor.top.screens;

import android.content.Context;

/**
 * Runs one delayed gallery launch. ImageSourcePickerHandler posts it with kind 0, 1 or 2.
 */
public final class DelayedLaunchRunnable implements Runnable {
    public final int kind;
    public final Context context;
    public final androidx.activity.compose.ManagedActivityResultLauncher launcher;
    public final androidx.compose.runtime.MutableState permissionState;
    public final androidx.compose.runtime.MutableState resultState;

    public DelayedLaunchRunnable(Context context, androidx.activity.compose.ManagedActivityResultLauncher launcher, 
            androidx.compose.runtime.MutableState permissionState, androidx.compose.runtime.MutableState resultState, int kind) {
        this.kind = kind;
        this.context = context;
        this.launcher = launcher;
        this.permissionState = permissionState;
        this.resultState = resultState;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                FaceScreensKt.pickImageFromGallery(context, launcher, permissionState, resultState);
                break;
                
            case 1:
                FaceScreensKt.pickImageFromGalleryAlt(context, launcher, permissionState, resultState);
                break;
                
            // Any kind other than 0 or 1 opens the gallery through HairstyleScreenKt.
            default:
                HairstyleScreenKt.openGallery(context, launcher, permissionState, resultState);
                break;
        }
    }
}
