/*
 * Forwards each back stack entry emitted by the NavHostController to a NavBackStackCollector,
 * suspending the caller while collection runs.
 */
package com.alvelor.top

import androidx.compose.runtime.MutableIntState
import androidx.navigation.NavHostController

suspend fun collectBackStack(navController: NavHostController, sharedData: SharedData, selectedTab: MutableIntState) {
    navController.currentBackStackEntryFlow.collect(NavBackStackCollector(navController, sharedData, selectedTab))
}
