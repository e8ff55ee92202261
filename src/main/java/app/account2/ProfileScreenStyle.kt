package app.account2

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.resources2.R
import app.ui.theme2.ThemeProvider

/**
 * Cell styling for the profile screen: end icon and start icon colour.
 */
data class ProfileScreenStyle(
    val cellEndIcon: Int,
    val cellStartIconColor: Color
)

/**
 * The profile screen's cells: an arrow at each cell's end, the start icons in the primary text
 * colour.
 */
val defaultStyle: ProfileScreenStyle
    @Composable get() = ProfileScreenStyle(R.drawable.ic_arrow_right, ThemeProvider.currentColors.textPrimary)
