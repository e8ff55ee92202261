/*
 * Supplies composable lambdas that each draw one size chip in a fixed state, for previewing the
 * chip in isolation. Each lambda builds a CoreProductSize with fixed ids and a null sku, then
 * passes it to ProductSizeItem inside a 10dp Box anchored top-start. The lambdas share no state,
 * and their selection callbacks do nothing, so tapping a chip never changes what is shown.
 */
package app.pdp.sizes

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.prirovan.core.data.CoreProductSize

/**
 * The three chip previews differ only in sizeName, isAvailable and selected, so any visual
 * difference between them comes from those inputs.
 */
object SizeChipPreviews {
    val previewContent: @Composable (Color) -> Unit = {
    }

    /**
     * Selected and available chip.
     */
    val selectedSizePreview: @Composable () -> Unit = {
        Box(
            modifier = Modifier.size(10.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Pairs selected = true with isAvailable = true, so this is the only preview showing
            // the chosen state.
            ProductSizeItem(
                item = CoreProductSize(
                    productId = 1,
                    sizeName = "S",
                    sizeId = 1,
                    isAvailable = true,
                    sku = null
                ),
                selected = true,
                onSizeSelected = {},
                enabled = true
            )
        }
    }

    val unselectedSizePreview: @Composable () -> Unit = {
        Box(
            modifier = Modifier.size(10.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Keeps enabled = true while isAvailable is false, so the item's availability is
            // varied independently of the enabled flag.
            ProductSizeItem(
                item = CoreProductSize(
                    productId = 1,
                    sizeName = "S",
                    sizeId = 1,
                    isAvailable = false,
                    sku = null
                ),
                selected = false,
                onSizeSelected = {},
                enabled = true
            )
        }
    }

    val longSizePreview: @Composable () -> Unit = {
        Box(
            modifier = Modifier.size(10.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // A ten-character name inside the same 10dp box shows how a long label behaves when
            // space is tight.
            ProductSizeItem(
                item = CoreProductSize(
                    productId = 1,
                    sizeName = "XXXXXXXXXS",
                    sizeId = 1,
                    isAvailable = false,
                    sku = null
                ),
                selected = false,
                onSizeSelected = {},
                enabled = true
            )
        }
    }
}
