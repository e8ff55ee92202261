/*
 * Colors and inner paddings for a banner note, used by the pickup point sheet's deactivation
 * notice.
 */
package app.map.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

data class MapPointInfoSheetBannerNoteStyle(
    val textColor: Color,
    val backgroundColor: Color,
    val verticalInnerPadding: Dp,
    val horizontalInnerPadding: Dp
)
