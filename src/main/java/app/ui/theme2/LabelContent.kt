package app.ui.theme2

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * What a field's label slot (app/cart/coupon/LabelSlot.kt) draws beside its text: an optional
 * icon and the colour of both.
 */
interface LabelContent {
    @Composable
    fun icon(): Int?

    @Composable
    fun color(): Color
}
