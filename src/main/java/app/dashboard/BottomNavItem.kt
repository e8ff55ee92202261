package app.dashboard

import app.text.TextResource
import com.prirovan.core.analytics.tracking.BottomNavigationTabCodeNames

/**
 * Items stay visible unless isHidden is set; label and badge may be absent.
 */
sealed class BottomNavItem(
    val label: TextResource?,
    val badge: Int?,
    val icon: NavIcon,
    val tag: String,
    val analyticsTab: BottomNavigationTabCodeNames,
    val isHidden: Boolean = false
)
