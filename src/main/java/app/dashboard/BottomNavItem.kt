package app.dashboard

import app.navigation.NavDestination
import com.prirovan.core.analytics.tracking.BottomNavigationTabCodeNames

/**
 * A tab of the bottom bar: the destination it opens, its label and icon. Items stay visible unless
 * isHidden is set; the label may be absent. Abstract rather than sealed, so that the Java tabs can
 * extend it.
 */
abstract class BottomNavItem(
    val destination: NavDestination<*>,
    val labelRes: Int?,
    val icon: NavIcon,
    val tag: String,
    val analyticsTab: BottomNavigationTabCodeNames,
    val isHidden: Boolean = false
)
