package app.barcode

import androidx.compose.ui.unit.Dp

/**
 * To handle customising of the barcode
 * View.
 * **/
data class BrandIdBarcodeStyle(
	val barcodeTopSpacing: Dp,
	val barcodeBottomSpacing: Dp
)
