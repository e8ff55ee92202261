package navigation

import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController

/**
 * Insets of a dashboard tab. DashboardNavHost already pads for the system bars and BottomNavBar
 * keeps the tab above the bottom bar, so a tab adds none of its own.
 */
fun Modifier.dashboardInsets(navController: NavHostController): Modifier = this
