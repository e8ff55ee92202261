package app.ui.theme2

import androidx.compose.ui.graphics.Color
import Z1.L_2
import androidx.compose.ui.unit.Dp

/**
 * Every field except isRoundedStockLevel must be passed. Omitting it leaves it false, giving the
 * non-rounded stock level.
 */
data class ProductAvailabilityScreenStyle(
  val selectSizeTextAllCaps: Boolean,
  val selectSizeTextStyle: L_2,
  val selectSizeTextColor: Color,
  val selectSizeBottomSpacing: Dp,
  val closestPickupPointsTextAllCaps: Boolean,
  val closestPickupPointsTextStyle: L_2,
  val closestPickupPointsTextColor: Color,
  val stockLevelBackground: Color,
  val stockLevelTextColor: Color,
  val stockLevelTextStyle: L_2,
  val stockLevelHeight: Dp,
  val stockLevelSpacing: Dp,
  val pickupPointNameTextStyle: L_2,
  val pickupPointNameSpacing: Dp,
  val isRoundedStockLevel: Boolean = false,
)
