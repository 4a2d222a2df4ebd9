/*
 * Builds the camera and gallery click handlers for one upload screen by wiring three
 * activity-result launchers to PhotoPermissionAction and ImageSourcePickerHandler objects. A click
 * runs a PhotoPermissionAction. The answer to a permission request comes back to the matching
 * permission launcher, which passes it to an ImageSourcePickerHandler with the same action code.
 * Both handler types are given photoLauncher, and its result always goes to onPhoto. Java sees
 * this file's functions under the name PhotoSource.
 */
@file:JvmName("PhotoSource")

package com.alvelor.top.screens

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import com.alvelor.top.PermissionHelper
import com.alvelor.top.SharedData

/**
 * The photo-source flow of an upload screen: camera or gallery, with the consent check, the
 * rationale dialog, the denial messages and the Xiaomi autostart dialog (PhotoPermissionAction,
 * ImageSourcePickerHandler). [screen] 0 = face shape, 1 = hair colour, 2 = hairstyle (their
 * action/kind pairs 0/1, 2/3, 4/5). [onPhoto] gets the camera's result (a thumbnail
 * Bitmap in extras "data") or the gallery's (the image Uri in data). Messages go to
 * [messageText]/[showMessage]. Returns the two clicks of the source sheet: first the camera, then
 * the gallery.
 */
@Composable
fun rememberPhotoSource(
    screen: Int,
    messageText: MutableState<String>,
    showMessage: MutableState<Boolean>,
    onPhoto: (ActivityResult) -> Unit
): Pair<() -> Unit, () -> Unit> {
    // The cast throws ClassCastException when the composition's context is not itself a
    // ComponentActivity, for example a wrapping context.
    val activity = LocalContext.current as ComponentActivity
    val context: Context = activity
    // It is scoped to the activity rather than the nearest navigation entry, so every screen in
    // this activity gets the same SharedData.
    val sharedData: SharedData = viewModel(viewModelStoreOwner = activity)
    // One launcher takes both the camera's and the gallery's result, as the source sheet has it.
    val photoLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult(), onPhoto)
    // The camera uses the even code 2 * screen, so screen 1 gives 2 and screen 2 gives 4.
    val cameraPermission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        ImageSourcePickerHandler(context, activity, photoLauncher, messageText, showMessage, 2 * screen).invoke(granted)
    }
    // The gallery uses the odd code 2 * screen + 1, so screen 0 gives 1 and screen 2 gives 5.
    val storagePermission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        ImageSourcePickerHandler(context, activity, photoLauncher, messageText, showMessage, 2 * screen + 1).invoke(granted)
    }
    // The handlers are rebuilt only when activity, screen or sharedData changes. The message
    // states and launchers are not keys, so the remembered actions keep the ones from the
    // composition that built them.
    return remember(activity, screen, sharedData) {
        val camera = PhotoPermissionAction(sharedData, context, activity, photoLauncher, cameraPermission, messageText, showMessage, 2 * screen)
        // The argument order differs from the camera call: the permission launcher comes before
        // the two message states and photoLauncher after them. That order selects a different
        // PhotoPermissionAction constructor.
        val gallery = PhotoPermissionAction(sharedData, context, activity, storagePermission, messageText, showMessage, photoLauncher, 2 * screen + 1)
        // Each lambda drops invoke's return value and returns Unit, so both fit () -> Unit.
        Pair({ camera.invoke(); Unit }, { gallery.invoke(); Unit })
    }
}
