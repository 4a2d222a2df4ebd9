package com.alvelor.top

import androidx.compose.runtime.MutableIntState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import kotlinx.coroutines.flow.FlowCollector

class NavBackStackCollector(
  private val navController: NavController,
  private val sharedData: SharedData,
  private val selectedTab: MutableIntState,
) : FlowCollector<NavBackStackEntry> {
  // The route of the entry emitted before this one: the screen that was just left.
  private var lastRoute: String? = null

  public override suspend fun emit(entry: NavBackStackEntry) {
    val route = entry.destination.route
    // Keeps the selected tab in step with the route. faceResult also counts as tab 2, and any
    // other route leaves the tab unchanged.
    when (route) {
      HairstyleItem.HAIRSTYLE.name -> selectedTab.intValue = 0
      HairColorItem.HAIR_COLOR.name -> selectedTab.intValue = 1
      FaceShapeItem.FACE_SHAPE.name, "faceResult" -> selectedTab.intValue = 2
      ProfileItem.PROFILE.name -> selectedTab.intValue = 3
    }
    val previousRoute = lastRoute
    lastRoute = route
    // Came back from one of the policy screens
    if (entry.destination.route !in listOf("privacyPolicy", "userAgreement") && previousRoute in listOf("privacyPolicy", "userAgreement")) {
      sharedData.requestLogin()
    }
  }
}
