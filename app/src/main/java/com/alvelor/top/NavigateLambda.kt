/*
 * Sets the options for a tab switch: it clears the back stack down to the graph's start
 * destination and prevents a duplicate top entry.
 */
package com.alvelor.top

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder

class NavigateLambda(
  private val navController: NavController,
  private val index: Int,
) : (NavOptionsBuilder) -> Unit {
  public override fun invoke(navOptions: NavOptionsBuilder) {
    when (index) {
      0 -> {
        // Only index 0 saves the state of the popped screens.
        navOptions.popUpTo(navController.graph.startDestinationId) {
          saveState = true
        }
        navOptions.launchSingleTop = true
      }
      else -> {
        navOptions.popUpTo(navController.graph.startDestinationId)
        navOptions.launchSingleTop = true
      }
    }
  }
}
