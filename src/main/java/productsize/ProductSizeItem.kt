package productsize

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.theme2.ThemeProvider
import com.prirovan.core.data.CorePdpLowStock
import com.prirovan.core.data.CoreProductSize

/**
 * One size pill of BrandSingleSelectionSizes: the size's name in a bordered pill, marked when selected; a tap
 * picks it. While [enabled], a sold-out size shows dimmed. (The pill with the low-stock bar, app.pdp.sizes'
 * ProductSizeItem, is not in the build yet; [stock] is for that bar.)
 */
@Composable
fun ProductSizeItem(
    modifier: Modifier = Modifier,
    size: CoreProductSize,
    isSelected: Boolean,
    onSizeSelected: (CoreProductSize) -> Unit,
    enabled: Boolean,
    stock: CorePdpLowStock? = null,
) {
    val colors = ThemeProvider.currentColors
    val color = when {
        isSelected -> colors.accent
        enabled && !size.isAvailable -> colors.textSecondary
        else -> colors.textPrimary
    }
    Text(
        text = size.sizeName,
        color = color,
        textAlign = TextAlign.Center,
        modifier = modifier
            .border(1.dp, color, RoundedCornerShape(4.dp))
            .clickable { onSizeSelected(size) }
            .padding(horizontal = 16.dp, vertical = 10.dp)
            .testTag("sizePill"),
    )
}
