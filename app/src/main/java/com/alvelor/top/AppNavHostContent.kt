package com.alvelor.top

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost

class AppNavHostContent(
    private val navController: NavHostController,
    private val sharedData: SharedData
) {
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // Keying remember on both arguments rebuilds the graph only when they change, not on every
        // recomposition. The start route "hairstyle" is the first tab, registered by AppNavGraph.
        NavHost(
            navController = navController,
            startDestination = HairstyleItem.HAIRSTYLE.name,
            modifier = Modifier.padding(paddingValues = innerPadding),
            builder = remember(navController, sharedData) { AppNavGraph(navController, sharedData) }
        )
    }
}
