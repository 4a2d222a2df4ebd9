/*
 * Handles a tap on a navigation bar tab. It marks the tab as selected, then navigates to that
 * tab's route unless that route is already showing.
 */
package com.alvelor.top

import android.util.Log
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableIntState
import androidx.navigation.NavController

class TabNavigateAction(
  private val tabIndex: Int,
  private val tabs: List<NavItem>,
  private val navController: NavController,
  private val selectedTab: MutableIntState,
  private val hasFaceResult: State<Boolean>,
  private val isLoggedIn: State<Boolean>,
) : () -> Unit {
  public override fun invoke() {
    // Set before the route checks, so the tab is highlighted even when no navigation follows.
    selectedTab.intValue = tabIndex
    val item = tabs[tabIndex]
    Log.d("NAVIGATION", "navigateToTab ${navController.currentDestination?.route} and ${item.name} and ${hasFaceResult.value}, isLoggedIn: ${isLoggedIn.value}")
    // With a face result, the face shape tab opens the result screen instead
    when {
      // Example: with a face result and faceResult already showing, tapping face shape navigates
      // to faceResult again, and launchSingleTop keeps only one copy.
      navController.currentDestination?.route != item.name && item.name == FaceShapeItem.FACE_SHAPE.name && hasFaceResult.value && navController.currentDestination?.route != FaceShapeItem.FACE_SHAPE.name -> navController.navigate("faceResult") {
                    launchSingleTop = true
                }
      // Index 0 makes NavigateLambda pop back to the start destination and save state.
      navController.currentDestination?.route != item.name -> navController.navigate(item.name, NavigateLambda(navController, 0))
    }
  }
}
