/*
 * Colors and inner paddings used to draw a return method banner note.
 */
package app.refund

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

data class ReturnMethodBannerNoteStyle(
	val textColor: Color,
	val verticalInnerPadding: Dp,
	val horizontalInnerPadding: Dp,
	val backgroundColor: Color
)
