/*
 * Holds composable lambdas that draw ProductSizeItem in fixed sample states for previewing size
 * chips. The three chip samples wrap the chip in a 10 dp box aligned top-start. Each passes a size
 * with id 1, stock 1 and an empty type, a click handler that does nothing, and useSelectionDelay
 * set to true. The samples differ only in label, availability and selection, so any change in how
 * the chip draws shows up side by side.
 */
package app.pdp.sizes

import E1.o0_2
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.prirovan.core.data.CoreProductSize

object SizeChipPreviews {
    val previewContent: @Composable (o0_2) -> Unit = {
    }

    val selectedSizePreview: @Composable () -> Unit = {
        Box(
            modifier = Modifier.size(10.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The only sample that is both selected and available.
            ProductSizeItem(
                size = CoreProductSize(
                    id = 1,
                    label = "S",
                    stock = 1,
                    available = true,
                    type = ""
                ),
                selected = true,
                useSelectionDelay = true,
                onClickedSize = {}
            )
        }
    }

    val unselectedSizePreview: @Composable () -> Unit = {
        Box(
            modifier = Modifier.size(10.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Unselected and unavailable, with the same S label as the selected sample.
            ProductSizeItem(
                size = CoreProductSize(
                    id = 1,
                    label = "S",
                    stock = 1,
                    available = false,
                    type = ""
                ),
                selected = false,
                useSelectionDelay = true,
                onClickedSize = {}
            )
        }
    }

    val longSizePreview: @Composable () -> Unit = {
        Box(
            modifier = Modifier.size(10.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Same as the unselected sample except for a ten-character label.
            ProductSizeItem(
                size = CoreProductSize(
                    id = 1,
                    label = "XXXXXXXXXS",
                    stock = 1,
                    available = false,
                    type = ""
                ),
                selected = false,
                useSelectionDelay = true,
                onClickedSize = {}
            )
        }
    }
}
