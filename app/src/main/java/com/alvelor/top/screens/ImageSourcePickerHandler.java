/*
 * Turns a permission-request result into the next step of an image pick, as a Kotlin one-argument
 * function that receives the granted flag. The kind set at construction picks a branch: kinds 0, 2
 * and 4 handle the camera permission, while 1, 3 and any other value handle the storage permission
 * reported by PermissionHelper. Every branch first dismisses the PermissionHelper dialog. On grant
 * it then either launches the camera intent through the shared launcher or posts a
 * DelayedLaunchRunnable to the main thread. On denial it writes a message into the two
 * MutableState values through a screen helper: FaceScreensKt for kinds 0 and 1, its Alt helpers
 * for 2 and 3, and HairstyleScreenKt for the rest.
 */
package com.alvelor.top.screens;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.MutableState;

import com.alvelor.top.PermissionHelper;

import kotlin.Unit;

public final class ImageSourcePickerHandler implements kotlin.jvm.functions.Function1 {
    /**
     * Selects the branch in invoke; a value outside 0 to 4 falls to the storage branch that uses
     * the HairstyleScreenKt helpers and DelayedLaunchRunnable variant 2.
     */
    public final int kind;
    public final Context context;
    public final ComponentActivity activity;
    /**
     * Shared by both paths: camera branches launch the capture intent on it directly, and storage
     * branches hand it to DelayedLaunchRunnable.
     */
    public final androidx.activity.compose.ManagedActivityResultLauncher launcher;
    /**
     * These two states are never read here; they are only passed on to the screen message helpers
     * or to DelayedLaunchRunnable.
     */
    public final MutableState messageState;
    public final MutableState showMessage;

    /**
     * Both constructors store the same six values and differ only in whether context or activity
     * comes first, so either order builds the same handler.
     */
    public ImageSourcePickerHandler(Context context, ComponentActivity activity, 
            androidx.activity.compose.ManagedActivityResultLauncher launcher, MutableState messageState, 
            MutableState showMessage, int kind) {
        this.kind = kind;
        this.context = context;
        this.activity = activity;
        this.launcher = launcher;
        this.messageState = messageState;
        this.showMessage = showMessage;
    }

    public ImageSourcePickerHandler(ComponentActivity activity, Context context, 
            androidx.activity.compose.ManagedActivityResultLauncher launcher, MutableState messageState, 
            MutableState showMessage, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.context = context;
        this.launcher = launcher;
        this.messageState = messageState;
        this.showMessage = showMessage;
    }

    /**
     * Returns Unit in every case so it can satisfy Function1; the boolean is the permission
     * result, true when granted.
     */
    private final Unit invoke(boolean granted) {
        switch (kind) {
            case 0:
                // The dialog is dismissed before the result is checked, so it closes whether the
                // permission was granted or denied.
                PermissionHelper.dismissDialog();
                ComponentActivity activity = this.activity;
                if (granted) {
                    // On a device matched by this check whose autostart setting is off, the
                    // autostart dialog is shown instead, and the camera is not opened on this
                    // call.
                    if (PermissionHelper.isXiaomiDevice() && 
                            !PermissionHelper.isAutostartEnabled(context)) {
                        PermissionHelper.showXiaomiAutostartDialog(activity);
                    } else {
                        // Uses the standard image-capture action, and the launcher receives the
                        // capture result.
                        Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                        launcher.launch(cameraIntent);
                    }
                } else {
                    boolean showCameraRationale = PermissionHelper.shouldShowRationale(activity, 
                            "android.permission.CAMERA");
                    MutableState messageState = this.messageState;
                    MutableState showMessage = this.showMessage;
                    // When no rationale is to be shown, the denied-permission helper gets a
                    // one-element list naming the camera; otherwise a single message string is
                    // shown.
                    if (!showCameraRationale) {
                        FaceScreensKt.showPermissionDenied(messageState, showMessage, 
                                kotlin.collections.CollectionsKt.listOf("\u76f8\u673a"));
                    } else {
                        FaceScreensKt.showMessage(messageState, showMessage, "\u76f8\u673a\u6743\u9650\u88ab\u62d2\u7edd");
                    }
                }
                break;

            case 1:
                PermissionHelper.dismissDialog();
                MutableState messageState2 = this.messageState;
                MutableState showMessage2 = this.showMessage;
                if (granted) {
                    // The launch waits 300 ms on devices matched by this check and 100 ms on
                    // others, counted from this callback.
                    long delay = PermissionHelper.isXiaomiDevice() ? 300L : 100L;
                    // Posting to the main looper runs the delayed launch on the UI thread.
                    Handler handler = new Handler(Looper.getMainLooper());
                    // The last argument picks the DelayedLaunchRunnable variant: 0 here, 1 for
                    // kind 3, and 2 for the default branch.
                    handler.postDelayed(new DelayedLaunchRunnable(context, launcher, 
                            messageState2, showMessage2, 0), delay);
                } else {
                    // The rationale check uses whichever storage permission PermissionHelper
                    // reports for this device, not a fixed name.
                    String permission = PermissionHelper.getStoragePermission();
                    if (!PermissionHelper.shouldShowRationale(this.activity, permission)) {
                        FaceScreensKt.showPermissionDenied(messageState2, showMessage2, 
                                kotlin.collections.CollectionsKt.listOf("\u76f8\u518c"));
                    } else {
                        FaceScreensKt.showMessage(messageState2, showMessage2, "\u76f8\u518c\u6743\u9650\u88ab\u62d2\u7edd");
                    }
                }
                break;

            // Follows the same camera flow as kind 0, but denial messages go through the Alt
            // helpers of FaceScreensKt.
            case 2:
                PermissionHelper.dismissDialog();
                ComponentActivity activity2 = this.activity;
                if (granted) {
                    if (PermissionHelper.isXiaomiDevice() && 
                            !PermissionHelper.isAutostartEnabled(context)) {
                        PermissionHelper.showXiaomiAutostartDialog(activity2);
                    } else {
                        Intent cameraIntent2 = new Intent("android.media.action.IMAGE_CAPTURE");
                        launcher.launch(cameraIntent2);
                    }
                } else {
                    boolean showCameraRationale2 = PermissionHelper.shouldShowRationale(activity2, 
                            "android.permission.CAMERA");
                    MutableState messageState3 = this.messageState;
                    MutableState showMessage3 = this.showMessage;
                    if (!showCameraRationale2) {
                        FaceScreensKt.showPermissionDeniedAlt(messageState3, showMessage3, 
                                kotlin.collections.CollectionsKt.listOf("\u76f8\u673a"));
                    } else {
                        FaceScreensKt.showMessageAlt(messageState3, showMessage3, "\u76f8\u673a\u6743\u9650\u88ab\u62d2\u7edd");
                    }
                }
                break;

            // Follows the same storage flow as kind 1, but uses the Alt message helpers and
            // DelayedLaunchRunnable variant 1.
            case 3:
                PermissionHelper.dismissDialog();
                MutableState messageState4 = this.messageState;
                MutableState showMessage4 = this.showMessage;
                if (granted) {
                    long delay2 = PermissionHelper.isXiaomiDevice() ? 300L : 100L;
                    Handler handler2 = new Handler(Looper.getMainLooper());
                    handler2.postDelayed(new DelayedLaunchRunnable(context, launcher, 
                            messageState4, showMessage4, 1), delay2);
                } else {
                    String permission2 = PermissionHelper.getStoragePermission();
                    if (!PermissionHelper.shouldShowRationale(this.activity, permission2)) {
                        FaceScreensKt.showPermissionDeniedAlt(messageState4, showMessage4, 
                                kotlin.collections.CollectionsKt.listOf("\u76f8\u518c"));
                    } else {
                        FaceScreensKt.showMessageAlt(messageState4, showMessage4, "\u76f8\u518c\u6743\u9650\u88ab\u62d2\u7edd");
                    }
                }
                break;

            // Follows the camera flow, with denial messages shown through HairstyleScreenKt.
            case 4:
                PermissionHelper.dismissDialog();
                ComponentActivity activity3 = this.activity;
                if (granted) {
                    if (PermissionHelper.isXiaomiDevice() && 
                            !PermissionHelper.isAutostartEnabled(context)) {
                        PermissionHelper.showXiaomiAutostartDialog(activity3);
                    } else {
                        Intent cameraIntent3 = new Intent("android.media.action.IMAGE_CAPTURE");
                        launcher.launch(cameraIntent3);
                    }
                } else {
                    boolean showCameraRationale3 = PermissionHelper.shouldShowRationale(activity3, 
                            "android.permission.CAMERA");
                    MutableState messageState5 = this.messageState;
                    MutableState showMessage5 = this.showMessage;
                    if (!showCameraRationale3) {
                        HairstyleScreenKt.showMissingPermissions(messageState5, showMessage5, 
                                kotlin.collections.CollectionsKt.listOf("\u76f8\u673a"));
                    } else {
                        HairstyleScreenKt.showMessage(messageState5, showMessage5, "\u76f8\u673a\u6743\u9650\u88ab\u62d2\u7edd");
                    }
                }
                break;

            // Reached for kind 5 and any other value outside 0 to 4; it runs the storage flow with
            // HairstyleScreenKt messages.
            default:
                PermissionHelper.dismissDialog();
                MutableState messageState6 = this.messageState;
                MutableState showMessage6 = this.showMessage;
                if (granted) {
                    long delay3 = PermissionHelper.isXiaomiDevice() ? 300L : 100L;
                    Handler handler3 = new Handler(Looper.getMainLooper());
                    handler3.postDelayed(new DelayedLaunchRunnable(context, launcher, 
                            messageState6, showMessage6, 2), delay3);
                } else {
                    String permission3 = PermissionHelper.getStoragePermission();
                    if (!PermissionHelper.shouldShowRationale(this.activity, permission3)) {
                        HairstyleScreenKt.showMissingPermissions(messageState6, showMessage6, 
                                kotlin.collections.CollectionsKt.listOf("\u76f8\u518c"));
                    } else {
                        HairstyleScreenKt.showMessage(messageState6, showMessage6, "\u76f8\u518c\u6743\u9650\u88ab\u62d2\u7edd");
                    }
                }
                break;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object value) {
        return invoke((boolean) value);
    }
}
