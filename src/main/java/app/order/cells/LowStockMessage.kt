package app.order.cells

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.ui.util.withOptionalTestTag
import com.prirovan.core.data.CorePdpLowStock
import common.colorFrom

/**
 * A selectable row with its text and, when low-stock data is given and its options show it, the
 * low-stock message under the text in the campaign's colour.
 */
@Composable
fun renderLowStockMessage(
    text: String,
    textStyle: TextStyle,
    textColor: Color,
    onItemClick: () -> Unit,
    isDisabled: Boolean,
    tag: String?,
    lowStockData: CorePdpLowStock?,
) {
    Column(
        Modifier
            .fillMaxWidth()
            .clickable(enabled = !isDisabled, onClick = onItemClick)
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .withOptionalTestTag(tag)
    ) {
        Text(text = text, style = textStyle, color = textColor)
        val options = lowStockData?.options
        if (options != null && options.displayLowStockBar) {
            Text(text = options.textLastTerms, style = textStyle, color = options.textColor.colorFrom(null, textColor))
        }
    }
}
