/*
 * Renders the result destination from the latest face data held in SharedData. When data is
 * present, the response and image go to FaceResultScreen; otherwise a centered fallback with a
 * back button is shown. The content recomposes on each new emission of faceDataFlow.
 */
package com.alvelor.top

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvelor.top.screens.FaceResultScreen

class ResultScreenContent(
    private val navController: NavHostController,
    private val sharedData: SharedData
) {
    @Composable
    operator fun invoke(animatedVisibility: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // collectAsState subscribes to the flow and triggers recomposition whenever a new value is
        // emitted.
        val faceDataState = sharedData.faceDataFlow.collectAsState()
        val faceData = faceDataState.value
        if (faceData != null) {
            FaceResultScreen(
                navController,
                faceData.response,
                faceData.image
            )
        } else {
            // Shown when no face data is available
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(text = "数据加载失败")
                // Popping the back stack returns to the previous destination, since this screen
                // has nothing to display without face data.
                Button(onClick = { navController.popBackStack() }) {
                    Text(text = "返回")
                }
            }
        }
    }
}
