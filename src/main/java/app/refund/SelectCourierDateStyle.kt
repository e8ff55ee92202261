/*
 * Single spacing value: the margin below the courier date title.
 */
package app.refund

import androidx.compose.ui.unit.Dp

data class SelectCourierDateStyle(
	val titleBottomMargin: Dp,
)
