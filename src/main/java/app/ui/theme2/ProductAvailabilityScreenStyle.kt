/*
 * Groups text styles, colors, flags and Dp spacings for size selection, pickup points and stock
 * levels into one immutable value.
 */
package app.ui.theme2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

/**
 * Only isRoundedStockLevel has a default, false, so callers may omit it.
 */
data class ProductAvailabilityScreenStyle(
  val selectSizeTextAllCaps: Boolean,
  val selectSizeTextStyle: TextStyle,
  val selectSizeTextColor: Color,
  val selectSizeBottomSpacing: Dp,
  val closestPickupPointsTextAllCaps: Boolean,
  val closestPickupPointsTextStyle: TextStyle,
  val closestPickupPointsTextColor: Color,
  val stockLevelBackground: Color,
  val stockLevelTextColor: Color,
  val stockLevelTextStyle: TextStyle,
  val stockLevelHeight: Dp,
  val stockLevelSpacing: Dp,
  val pickupPointNameTextStyle: TextStyle,
  val pickupPointNameSpacing: Dp,
  val isRoundedStockLevel: Boolean = false,
)
