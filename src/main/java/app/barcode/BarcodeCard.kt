/*
 * Renders a centred column with the title, the description, a barcode image built from the barcode
 * string, and that same string as a label underneath. The style argument sets only the gaps above
 * and below the image block; colours and text styles come from ThemeProvider. When generateBarcode
 * returns null, the image block is left out but the rest is still shown.
 */
package app.barcode

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.core.generateBarcode
import app.media.SpacerHeight
import app.media.StringText
import app.ui.theme2.ThemeProvider

/**
 * Fully custom themable barcode card.
 * headline
 * description
 * [Barcode Image]
 * [Barcode String]
 * **/
@Composable
fun BarcodeCard(
	title: String,
	textStyle: TextStyle = ThemeProvider.themeExtras.title,
	description: String,
	barcode: String,
	style: BrandIdBarcodeStyle = defaultBarcodeStyle(),
) {
	Column(
		modifier = Modifier
			.padding(horizontal = 32.dp)
	) {
		StringText(
			text = title,
			style = textStyle,
			color = ThemeProvider.themeColors.primaryText,
			modifier = Modifier.fillMaxWidth(),
			textAlign = TextAlign.Center
		)
		SpacerHeight(16.dp)
		StringText(
			text = description,
			style = ThemeProvider.themeExtras.body,
			color = ThemeProvider.themeColors.secondaryText,
			modifier = Modifier.fillMaxWidth(),
			textAlign = TextAlign.Center,
		)
		SpacerHeight(height = style.barcodeTopSpacing)
		// No remember wraps this call, so the bitmap is built again on each recomposition.
		val bitMaps: Bitmap? = barcode.generateBarcode()
		// With a null bitmap, the top and bottom spacers meet directly, e.g. 24 + 16 = 40 dp with
		// the default style.
		bitMaps?.let { bitmap ->
			Column(
				modifier = Modifier
					.background(ThemeProvider.themeColors.background)
			) {
				// The 12 dp spacers on both sides of the 64 dp image make this background-coloured
				// block 88 dp tall.
				SpacerHeight(12.dp)
				val imageBitmap = bitmap.asImageBitmap()
				// Fit scales the bitmap to fit within the full width and the 64 dp height while
				// keeping its aspect ratio.
				Image(
					bitmap = imageBitmap,
					modifier = Modifier
						.fillMaxWidth()
						.height(64.dp)
						.background(ThemeProvider.themeColors.background),
					contentScale = ContentScale.Fit,
					contentDescription = ""
				)
				SpacerHeight(height = 12.dp)
			}
		}
		SpacerHeight(height = style.barcodeBottomSpacing)
		StringText(
			text = barcode,
			style = ThemeProvider.themeExtras.label,
			color = ThemeProvider.themeColors.primaryText,
			modifier = Modifier
				.fillMaxWidth(),
			textAlign = TextAlign.Center
		)
	}
}
