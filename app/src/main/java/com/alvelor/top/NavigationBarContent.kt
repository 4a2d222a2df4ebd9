/*
 * Fills a Material 3 navigation bar with one item per tab. An item is shown as selected when its
 * index equals selectedTab. Each item's click handler is a TabNavigateAction that also writes
 * selectedTab, so a tap highlights the new tab at once.
 */
package com.alvelor.top

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController

class NavigationBarContent(
  private val tabs: List<NavItem>,
  private val navController: NavController,
  private val hasFaceResult: State<Boolean>,
  private val isLoggedIn: State<Boolean>,
  private val selectedTab: MutableIntState,
) : @Composable (RowScope) -> Unit {
  @Composable
  public override fun invoke(navigationBar: RowScope) {
    tabs.forEachIndexed { index, item ->
      val navigateAction = remember(navController, hasFaceResult, isLoggedIn, index) {
            TabNavigateAction(
                tabIndex = index,
                tabs = tabs,
                navController = navController,
                selectedTab = selectedTab,
                hasFaceResult = hasFaceResult,
                isLoggedIn = isLoggedIn
            )
        }
      // The label is the string resource item.titleRes.
      // item.name serves as both the route and the icon's content description. Selection is read
      // from selectedTab, so the bar redraws when it changes.
      navigationBar.NavigationBarItem(
        selected = selectedTab.intValue == index,
        onClick = navigateAction,
        icon = {
            Icon(
                imageVector = item.icon,
                contentDescription = item.name,
            )
        },
        label = { Text(text = stringResource(item.titleRes)) },
      )
    }
  }
}

