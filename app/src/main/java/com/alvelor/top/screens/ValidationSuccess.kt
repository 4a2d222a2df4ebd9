/*
 * Opens the shared dialog after a photo passes validation; validateSelectedImage calls this on
 * Main.
 */
package com.alvelor.top.screens

import com.alvelor.top.SharedData

fun validationSuccess(sharedData: SharedData) {
    sharedData.dialogVisibleMutable.value = true
}
