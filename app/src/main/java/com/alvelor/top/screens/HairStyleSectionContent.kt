/*
 * Builds the composable body of one of three photo-source sections, chosen by switchIndex. Each
 * section is a full-width column of two buttons 8 dp apart. The first button hands
 * PhotoPermissionAction the image launcher and the camera permission launcher. The second button
 * calls the other overload, with the storage permission launcher first and the image launcher
 * last. Each of the six buttons passes its own final code from 0 to 5, two per section, and the
 * labels come from the three shared SectionButtonContents values.
 */
package com.alvelor.top.screens

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alvelor.top.SharedData

// Builds the two-button column shown by each of the three source sections; switchIndex picks the section.
internal fun HairStyleSectionContent(
    sharedData: SharedData,
    context: Context,
    activity: ComponentActivity,
    imageLauncher: ManagedActivityResultLauncher<*, *>,
    cameraPermissionLauncher: ManagedActivityResultLauncher<*, *>,
    storagePermissionLauncher: ManagedActivityResultLauncher<*, *>,
    messageText: MutableState<Any?>,
    showMessage: MutableState<Any?>,
    switchIndex: Int
): @Composable () -> Unit = {
    when (switchIndex) {
        // Section 0 passes codes 0 and 1 to PhotoPermissionAction, section 1 passes 2 and 3, and
        // the fallback section passes 4 and 5.
        0 -> {
            Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
                Button(
                    onClick = remember(sharedData, context, activity, imageLauncher, cameraPermissionLauncher) {
                        PhotoPermissionAction(sharedData, context, activity, imageLauncher, cameraPermissionLauncher, messageText, showMessage, 0)
                    },
                    modifier = Modifier.fillMaxWidth(),
                    content = SectionOneButtonContents.firstButton
                )
                Spacer(modifier = Modifier.height(8.dp))
                // The second button calls the other PhotoPermissionAction overload: storage permission
                // launcher first, then the states, with the image launcher passed last.
                Button(
                    onClick = remember(sharedData, context, imageLauncher, activity, storagePermissionLauncher) {
                        PhotoPermissionAction(sharedData, context, activity, storagePermissionLauncher, messageText, showMessage, imageLauncher, 1)
                    },
                    modifier = Modifier.fillMaxWidth(),
                    content = SectionOneButtonContents.secondButton
                )
            }
        }
        // This section has the same layout and launcher pairing as section 0, and only the codes 2
        // and 3 differ.
        1 -> {
            Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
                Button(
                    onClick = remember(sharedData, context, activity, imageLauncher, cameraPermissionLauncher) {
                        PhotoPermissionAction(sharedData, context, activity, imageLauncher, cameraPermissionLauncher, messageText, showMessage, 2)
                    },
                    modifier = Modifier.fillMaxWidth(),
                    content = SectionTwoButtonContents.firstButton
                )
                Spacer(modifier = Modifier.height(8.dp))
                Button(
                    onClick = remember(sharedData, context, imageLauncher, activity, storagePermissionLauncher) {
                        PhotoPermissionAction(sharedData, context, activity, storagePermissionLauncher, messageText, showMessage, imageLauncher, 3)
                    },
                    modifier = Modifier.fillMaxWidth(),
                    content = SectionTwoButtonContents.secondButton
                )
            }
        }
        else -> {
            // Any switchIndex other than 0 or 1 lands here, not only 2, and it gets codes 4 and 5.
            Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
                Button(
                    onClick = remember(sharedData, context, activity, imageLauncher, cameraPermissionLauncher) {
                        PhotoPermissionAction(sharedData, context, activity, imageLauncher, cameraPermissionLauncher, messageText, showMessage, 4)
                    },
                    modifier = Modifier.fillMaxWidth(),
                    content = SectionThreeButtonContents.firstButton
                )
                Spacer(modifier = Modifier.height(8.dp))
                // The remember keys here leave out the camera launcher, just as in the other
                // sections' second buttons, because this overload does not take it.
                Button(
                    onClick = remember(sharedData, context, imageLauncher, activity, storagePermissionLauncher) {
                        PhotoPermissionAction(sharedData, context, activity, storagePermissionLauncher, messageText, showMessage, imageLauncher, 5)
                    },
                    modifier = Modifier.fillMaxWidth(),
                    content = SectionThreeButtonContents.secondButton
                )
            }
        }
    }
}

// The two buttons' labels in each section, as the screens' own source sheets word them: the camera
// first, then the gallery.
internal class SectionButtonContents(galleryLabel: String) {
    /**
     * The first label is a fixed literal and is shared by every section; only the second label
     * comes from the constructor.
     */
    val firstButton: @Composable RowScope.() -> Unit = { Text("拍照") }
    /**
     * The lambda captures galleryLabel, so each instance keeps the label it was built with.
     */
    val secondButton: @Composable RowScope.() -> Unit = { Text(galleryLabel) }
}

/**
 * These are built once at file level, so every composition of a section reuses the same label
 * lambdas instead of creating new ones.
 */
internal val SectionOneButtonContents = SectionButtonContents("选择图片")
internal val SectionTwoButtonContents = SectionButtonContents("选择图片")
internal val SectionThreeButtonContents = SectionButtonContents("\u4ece\u76f8\u518c\u9009\u62e9")
