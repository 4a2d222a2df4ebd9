package com.alvelor.top.screens

import android.graphics.Bitmap
import androidx.navigation.NavController
import com.alvelor.top.FaceDataWrapper
import com.alvelor.top.SharedData
import kotlinx.coroutines.CoroutineScope

// Stores the face data and passes it to the current back stack entry's saved state.
internal fun faceDataSaver(
    response: FaceDataResponse,
    bitmap: Bitmap,
    sharedData: SharedData,
    navController: NavController
): suspend CoroutineScope.() -> Unit = {
    val newFaceDataWrapper = FaceDataWrapper(response, bitmap)
    sharedData.faceData = newFaceDataWrapper
    val currentBackStackEntry = navController.currentBackStackEntry
    currentBackStackEntry?.let { entry ->
        entry.savedStateHandle?.let { savedStateHandle ->
            savedStateHandle["faceDataWrapper"] = newFaceDataWrapper
        }
    }
}
