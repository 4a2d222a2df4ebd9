/*
 * Starts a photo flow for one of three features, chosen by action. Actions 0, 2 and 4 take a
 * camera picture; 1, 3 and any other value pick from the gallery. Every branch follows the same
 * order: clear loading, require privacy agreement, then check the permission. It then either
 * launches the flow, shows a rationale dialog, or requests the permission directly. The two
 * launchers swap roles between the camera and gallery groups, and the pairs share a message
 * helper, rationale purpose text and a request tag of 0, 1 or 2.
 */
package com.alvelor.top.screens;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;

import com.alvelor.top.PermissionHelper;
import com.alvelor.top.SharedData;

import androidx.compose.runtime.MutableState;
import androidx.core.content.ContextCompat;
import kotlin.jvm.functions.Function0;

public final class PhotoPermissionAction implements Function0<kotlin.Unit> {
    /**
     * Pairs (0,1), (2,3) and (4, default) belong to one feature each. The even member takes a
     * photo and the odd one picks from the gallery.
     */
    public final int action;
    public final SharedData sharedData;
    public final Context context;
    public final ComponentActivity activity;
    /**
     * Camera actions launch the capture intent with it, while gallery actions use it to request
     * the storage permission.
     */
    public final androidx.activity.compose.ManagedActivityResultLauncher primaryLauncher;
    /**
     * The reverse of primaryLauncher: camera actions request the camera permission with it, and
     * gallery actions pass it to the image picker.
     */
    public final androidx.activity.compose.ManagedActivityResultLauncher secondaryLauncher;
    public final MutableState messageState;
    public final MutableState showMessage;

    public PhotoPermissionAction(SharedData sharedData, Context context, ComponentActivity activity, androidx.activity.compose.ManagedActivityResultLauncher primaryLauncher, androidx.activity.compose.ManagedActivityResultLauncher secondaryLauncher, MutableState messageState, MutableState showMessage, int action) {
        this.action = action;
        this.sharedData = sharedData;
        this.context = context;
        this.activity = activity;
        this.primaryLauncher = primaryLauncher;
        this.secondaryLauncher = secondaryLauncher;
        this.messageState = messageState;
        this.showMessage = showMessage;
    }

    /**
     * Stores the same fields as the other constructor; only the parameter order differs. Both
     * launchers share a type, so swapping them at a call site still compiles but reverses their
     * roles.
     */
    public PhotoPermissionAction(SharedData sharedData, Context context, ComponentActivity activity, androidx.activity.compose.ManagedActivityResultLauncher primaryLauncher, MutableState messageState, MutableState showMessage, androidx.activity.compose.ManagedActivityResultLauncher secondaryLauncher, int action) {
        this.action = action;
        this.sharedData = sharedData;
        this.context = context;
        this.activity = activity;
        this.primaryLauncher = primaryLauncher;
        this.messageState = messageState;
        this.showMessage = showMessage;
        this.secondaryLauncher = secondaryLauncher;
    }

    @Override
    public final kotlin.Unit invoke() {
        // Every branch copies the fields into locals. The only thing that differs between the
        // camera and gallery groups is which launcher becomes launcher.
        switch (this.action) {
            case 0: {
                SharedData sharedData = this.sharedData;
                MutableState messageState = this.messageState;
                MutableState showMessage = this.showMessage;
                Context context = this.context;
                ComponentActivity activity = this.activity;
                androidx.activity.compose.ManagedActivityResultLauncher launcher = this.primaryLauncher;
                // Loading is cleared before any check, so it is off even when the flow stops at
                // the privacy prompt.
                sharedData.setLoading(false);
                // Privacy agreement is checked first, so no rationale dialog or system permission
                // request appears until it has been accepted.
                if (!PermissionHelper.hasAgreedPrivacy(context)) {
                    MessageUtils.showMessage(messageState, showMessage, "请先同意隐私政策");
                } else if (ContextCompat.checkSelfPermission(context, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                    // With the permission granted, a device-specific autostart check can divert to
                    // a dialog instead. The capture intent is launched only when that check
                    // passes.
                    if (PermissionHelper.isXiaomiDevice() && !PermissionHelper.isAutostartEnabled(context)) {
                        PermissionHelper.showXiaomiAutostartDialog(activity);
                    } else {
                        launcher.launch(new Intent("android.media.action.IMAGE_CAPTURE"));
                    }
                } else if (PermissionHelper.shouldShowRationale(activity, "android.permission.CAMERA")) {
                    PermissionHelper.showPermissionDialog(activity, "相机", "需要相机权限拍照用于测脸型", new CameraPermissionRequest(this.secondaryLauncher, 0));
                } else {
                    // No rationale needed, so the permission is requested straight away; the
                    // result goes to the callback secondaryLauncher was registered with.
                    this.secondaryLauncher.launch("android.permission.CAMERA");
                }
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                SharedData sharedData = this.sharedData;
                MutableState messageState = this.messageState;
                MutableState showMessage = this.showMessage;
                Context context = this.context;
                ComponentActivity activity = this.activity;
                androidx.activity.compose.ManagedActivityResultLauncher launcher = this.secondaryLauncher;
                sharedData.setLoading(false);
                if (!PermissionHelper.hasAgreedPrivacy(context)) {
                    MessageUtils.showMessage(messageState, showMessage, "请先同意隐私政策");
                } else {
                    // The permission name is fetched once and reused for the check, the rationale
                    // request and the direct request, so all three always agree.
                    String storagePermission = PermissionHelper.getStoragePermission();
                    if (ContextCompat.checkSelfPermission(context, storagePermission) == PackageManager.PERMISSION_GRANTED) {
                        // Granted: MessageUtils does the picking with secondaryLauncher and also
                        // receives the message states.
                        MessageUtils.pickImageFromGallery(context, launcher, messageState, showMessage);
                    } else if (PermissionHelper.shouldShowRationale(activity, storagePermission)) {
                        // The rationale dialog gets a PermissionRequest holding primaryLauncher,
                        // the same permission name and tag 0.
                        PermissionHelper.showPermissionDialog(activity, "相册", "需要访问相册选择照片用于测脸型", new PermissionRequest(this.primaryLauncher, storagePermission, 0));
                    } else {
                        this.primaryLauncher.launch(storagePermission);
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
            // Same camera flow as case 0, but it reports through showMessageAlt and uses its own
            // purpose text and tag 1.
            case 2: {
                SharedData sharedData = this.sharedData;
                MutableState messageState = this.messageState;
                MutableState showMessage = this.showMessage;
                Context context = this.context;
                ComponentActivity activity = this.activity;
                androidx.activity.compose.ManagedActivityResultLauncher launcher = this.primaryLauncher;
                sharedData.setLoading(false);
                if (!PermissionHelper.hasAgreedPrivacy(context)) {
                    MessageUtils.showMessageAlt(messageState, showMessage, "请先同意隐私政策");
                } else if (ContextCompat.checkSelfPermission(context, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                    if (PermissionHelper.isXiaomiDevice() && !PermissionHelper.isAutostartEnabled(context)) {
                        PermissionHelper.showXiaomiAutostartDialog(activity);
                    } else {
                        launcher.launch(new Intent("android.media.action.IMAGE_CAPTURE"));
                    }
                } else if (PermissionHelper.shouldShowRationale(activity, "android.permission.CAMERA")) {
                    PermissionHelper.showPermissionDialog(activity, "相机", "需要相机权限拍照用于换发色", new CameraPermissionRequest(this.secondaryLauncher, 1));
                } else {
                    this.secondaryLauncher.launch("android.permission.CAMERA");
                }
                return kotlin.Unit.INSTANCE;
            }
            // Gallery flow matching case 1, using showMessageAlt, pickImageFromGalleryAlt and tag
            // 1.
            case 3: {
                SharedData sharedData = this.sharedData;
                MutableState messageState = this.messageState;
                MutableState showMessage = this.showMessage;
                Context context = this.context;
                ComponentActivity activity = this.activity;
                androidx.activity.compose.ManagedActivityResultLauncher launcher = this.secondaryLauncher;
                sharedData.setLoading(false);
                if (!PermissionHelper.hasAgreedPrivacy(context)) {
                    MessageUtils.showMessageAlt(messageState, showMessage, "请先同意隐私政策");
                } else {
                    String storagePermission = PermissionHelper.getStoragePermission();
                    if (ContextCompat.checkSelfPermission(context, storagePermission) == PackageManager.PERMISSION_GRANTED) {
                        MessageUtils.pickImageFromGalleryAlt(context, launcher, messageState, showMessage);
                    } else if (PermissionHelper.shouldShowRationale(activity, storagePermission)) {
                        PermissionHelper.showPermissionDialog(activity, "相册", "需要访问相册选择照片用于换发色", new PermissionRequest(this.primaryLauncher, storagePermission, 1));
                    } else {
                        this.primaryLauncher.launch(storagePermission);
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
            // Camera flow for the third feature: messages go through ScreenMessageUtil and the
            // rationale request uses tag 2.
            case 4: {
                SharedData sharedData = this.sharedData;
                MutableState messageState = this.messageState;
                MutableState showMessage = this.showMessage;
                Context context = this.context;
                ComponentActivity activity = this.activity;
                androidx.activity.compose.ManagedActivityResultLauncher launcher = this.primaryLauncher;
                sharedData.setLoading(false);
                if (!PermissionHelper.hasAgreedPrivacy(context)) {
                    ScreenMessageUtil.showMessage(messageState, showMessage, "请先同意隐私政策");
                } else if (ContextCompat.checkSelfPermission(context, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                    if (PermissionHelper.isXiaomiDevice() && !PermissionHelper.isAutostartEnabled(context)) {
                        PermissionHelper.showXiaomiAutostartDialog(activity);
                    } else {
                        launcher.launch(new Intent("android.media.action.IMAGE_CAPTURE"));
                    }
                } else if (PermissionHelper.shouldShowRationale(activity, "android.permission.CAMERA")) {
                    PermissionHelper.showPermissionDialog(activity, "相机", "需要相机权限拍照用于换发型", new CameraPermissionRequest(this.secondaryLauncher, 2));
                } else {
                    this.secondaryLauncher.launch("android.permission.CAMERA");
                }
                return kotlin.Unit.INSTANCE;
            }
            // Gallery flow for the third feature, using ScreenMessageUtil.openGallery and tag 2.
            // Any action outside 0 to 4 also ends up here.
            default: {
                SharedData sharedData = this.sharedData;
                MutableState messageState = this.messageState;
                MutableState showMessage = this.showMessage;
                Context context = this.context;
                ComponentActivity activity = this.activity;
                androidx.activity.compose.ManagedActivityResultLauncher launcher = this.secondaryLauncher;
                sharedData.setLoading(false);
                if (!PermissionHelper.hasAgreedPrivacy(context)) {
                    ScreenMessageUtil.showMessage(messageState, showMessage, "请先同意隐私政策");
                } else {
                    String storagePermission = PermissionHelper.getStoragePermission();
                    if (ContextCompat.checkSelfPermission(context, storagePermission) == PackageManager.PERMISSION_GRANTED) {
                        ScreenMessageUtil.openGallery(context, launcher, messageState, showMessage);
                    } else if (PermissionHelper.shouldShowRationale(activity, storagePermission)) {
                        PermissionHelper.showPermissionDialog(activity, "相册", "需要访问相册选择照片用于换发型", new PermissionRequest(this.primaryLauncher, storagePermission, 2));
                    } else {
                        this.primaryLauncher.launch(storagePermission);
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
