package app.account2

import androidx.compose.ui.graphics.Color

/**
 * Cell styling for the profile screen: end icon and start icon colour.
 */
data class ProfileScreenStyle(
    val cellEndIcon: Int,
    val cellStartIconColor: Color
)
