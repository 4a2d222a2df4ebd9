/*
 * Sets the shared dialog-visible flag to true.
 */
package com.alvelor.top.screens

import com.alvelor.top.SharedData

fun markDialogVisible(sharedData: SharedData) {
    sharedData.dialogVisibleMutable.value = true
}
