/*
 * Describes a wishlist product action button: its shape, the Int value notifyIcon, and separate
 * background and icon tint colors for the unavailable state.
 */
package app.ui.theme2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

data class WishlistProductActionButtonStyle(
    val notifyIcon: Int,
    val backgroundColor: Color,
    val unavailableBackgroundColor: Color,
    val iconTint: Color,
    val unavailableIconTint: Color,
    val backgroundShape: Shape
)
