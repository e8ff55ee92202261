package app.barcode

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * To handle customising of the barcode
 * View.
 * **/
data class BrandIdBarcodeStyle(
	val barcodeTopSpacing: Dp,
	val barcodeBottomSpacing: Dp
)

/**
 * 24 dp above the barcode and 16 dp below it (the values of NavDefaults.defaultShape).
 */
fun defaultBarcodeStyle() = BrandIdBarcodeStyle(24.dp, 16.dp)
