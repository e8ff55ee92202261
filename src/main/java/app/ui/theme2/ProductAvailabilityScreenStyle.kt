package app.ui.theme2

import E1.o0_2
import Z1.L_2
import m2.h_2

/**
 * Every field except isRoundedStockLevel must be passed. Omitting it leaves it false, giving the
 * non-rounded stock level.
 */
data class ProductAvailabilityScreenStyle(
  val selectSizeTextAllCaps: Boolean,
  val selectSizeTextStyle: L_2,
  val selectSizeTextColor: o0_2,
  val selectSizeBottomSpacing: h_2,
  val closestPickupPointsTextAllCaps: Boolean,
  val closestPickupPointsTextStyle: L_2,
  val closestPickupPointsTextColor: o0_2,
  val stockLevelBackground: o0_2,
  val stockLevelTextColor: o0_2,
  val stockLevelTextStyle: L_2,
  val stockLevelHeight: h_2,
  val stockLevelSpacing: h_2,
  val pickupPointNameTextStyle: L_2,
  val pickupPointNameSpacing: h_2,
  val isRoundedStockLevel: Boolean = false,
)
