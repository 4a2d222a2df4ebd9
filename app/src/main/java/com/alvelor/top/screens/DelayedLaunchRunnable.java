/*
 * Defers one gallery-picker launch until run, then hands the stored context, result launcher and
 * the two message states to one of three picker helpers chosen by kind.
 */
package com.alvelor.top.screens;

import android.content.Context;
import androidx.compose.runtime.MutableState;

/**
 * Runs one delayed gallery launch. ImageSourcePickerHandler posts it with kind 0, 1 or 2.
 */
public final class DelayedLaunchRunnable implements Runnable {
    public final int kind;
    public final Context context;
    public final androidx.activity.compose.ManagedActivityResultLauncher launcher;
    /**
     * Both MutableState objects are passed by reference, so whatever the chosen helper writes to
     * them is seen by every holder of the same state objects.
     */
    public final MutableState messageText;
    public final MutableState showMessage;

    public DelayedLaunchRunnable(Context context, androidx.activity.compose.ManagedActivityResultLauncher launcher, 
            MutableState messageText, MutableState showMessage, int kind) {
        this.kind = kind;
        this.context = context;
        this.launcher = launcher;
        this.messageText = messageText;
        this.showMessage = showMessage;
    }

    /**
     * run does not check whether the stored launcher or context is still current, and calls the
     * helper exactly as captured.
     */
    @Override
    public final void run() {
        switch (kind) {
            case 0:
                FaceScreensKt.pickImageFromGallery(context, launcher, messageText, showMessage);
                break;
                
            case 1:
                FaceScreensKt.pickImageFromGalleryAlt(context, launcher, messageText, showMessage);
                break;
                
            // Any kind other than 0 or 1 opens the gallery through HairstyleScreenKt.
            default:
                HairstyleScreenKt.openGallery(context, launcher, messageText, showMessage);
                break;
        }
    }
}
