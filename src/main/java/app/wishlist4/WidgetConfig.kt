package app.wishlist4

import androidx.compose.ui.Alignment

/** How a wishlist card lays out its overlays: where the discount sticker sits on the photo. */
class WidgetConfig(val stickerAlignment: Alignment)

object WidgetConfigMapper {
    /** The sticker sits in the photo's top-start corner (the checkbox takes the top end). */
    fun getWidgetConfig(): WidgetConfig = WidgetConfig(stickerAlignment = Alignment.TopStart)
}
