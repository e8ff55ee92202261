/*
 * Colors for the gallery close button and the carousel's zoom-out icon.
 */
package app.product.detail

import androidx.compose.ui.graphics.Color

data class ProductGalleryButtonsStyle(
  val closeButtonBackground: Color,
  val closeButtonTint: Color,
  val zoomOutIconBackground: Color,
  val zoomOutIconTint: Color
)
