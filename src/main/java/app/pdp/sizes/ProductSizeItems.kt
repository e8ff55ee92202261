/*
 * Renders one product size as a clickable pill in one of two layouts, picked by the
 * SizeButtonStyle variant. ProductSizeItem routes to InlineSizeContent or UpperSizeContent. Each
 * one computes the same unavailable flag, passes its negation to the pill as isEnabled, and shows
 * the unavailable icon when the flag is set. Each draws a short low-stock bar under the size name
 * when a stock config is given, the item is available and isSizeLowStock holds. A click hands the
 * same item back through onSizeSelected.
 */
package app.pdp.sizes

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.media.ResourceIconWithLabel
import app.media.StringText
import app.resources2.ColorConstants
import app.ui.theme2.ThemeProvider
import app.ui.theme2.progressStrokeCap
import app.ui.util.parseColorOr
import com.prirovan.core.data.CorePdpLowStock
import com.prirovan.core.data.CoreProductSize
import app.data.isSizeLowStock

@Composable
fun ProductSizeItem(
    modifier: Modifier = Modifier,
    item: CoreProductSize,
    selected: Boolean,
    onSizeSelected: (CoreProductSize) -> Unit,
    enabled: Boolean,
    stock: CorePdpLowStock? = null,
    style: SizeButtonStyle = defaultStyle(),
) {
    // The when needs no else branch because SizeButtonStyle is sealed with two variants. Inline
    // forwards its own track color, while Upper has none and its bar uses the theme's
    // progressTrack.
    when (style) {
        is SizeButtonStyle.Inline -> InlineSizeContent(
            modifier = modifier,
            item = item,
            selected = selected,
            onSizeSelected = onSizeSelected,
            enabled = enabled,
            textStyle = style.textStyle,
            lowStockBackground = style.lowStockBackground,
            stock = stock
        )

        is SizeButtonStyle.Upper -> UpperSizeContent(
            modifier = modifier,
            item = item,
            selected = selected,
            onSizeSelected = onSizeSelected,
            enabled = enabled,
            textStyle = style.textStyle,
            stock = stock
        )
    }
}

@Composable
private fun InlineSizeContent(
    modifier: Modifier = Modifier,
    item: CoreProductSize,
    selected: Boolean,
    onSizeSelected: (CoreProductSize) -> Unit,
    enabled: Boolean,
    textStyle: TextStyle,
    lowStockBackground: Color,
    stock: CorePdpLowStock? = null,
) {
    // The unavailable treatment applies only while enabled is true. For example, isAvailable false
    // with enabled true gives isUnavailable true, so the pill gets isEnabled false and the badge
    // icon.
    val isUnavailable = !item.isAvailable && enabled
    // The pill hands textColor into sizeContent, and only the size name uses it. The bar keeps its
    // own parsed color.
    badgedTextPill(
        modifier = modifier,
        text = item.sizeName,
        isSelected = selected,
        isEnabled = !isUnavailable,
        badgeIcon = if (isUnavailable) ColorConstants.unavailableIcon else null,
        onClick = { onSizeSelected(item) },
        sizeContent = { textColor ->
            // Progress bar color is only shown for available sizes that are low on stock
            val pColor = stock?.let {
                // Both checks must pass. An unavailable size that isSizeLowStock reports as low
                // gets no bar.
                if (item.isSizeLowStock(it) && item.isAvailable) {
                    // Null options give a null color, so no bar is drawn even when the size is low
                    // on stock.
                    it.options?.progressbarColor
                } else {
                    null
                }
            }

            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // maxLines 1 with Ellipsis keeps a long size name on one line inside the pill.
                StringText(
                    text = item.sizeName,
                    style = textStyle,
                    color = textColor,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )

                // The bar exists only for a non-null color, so a null stock argument removes it
                // entirely.
                if (pColor != null) {
                    Box(modifier = Modifier.padding(top = 2.dp), contentAlignment = Alignment.Center) {
                        // Progress is a fixed 0.33f, not derived from stock numbers, so every
                        // low-stock size shows the same one-third fill of a 24dp bar.
                        LinearProgressIndicator(
                            progress = 0.33f,
                            modifier = Modifier.height(2.dp).width(24.dp),
                            color = parseColorOr(pColor),
                            trackColor = lowStockBackground,
                            strokeCap = progressStrokeCap
                        )
                    }
                }
            }
        },
        defaults = InlinePillDefaults
    )
}

@Composable
private fun UpperSizeContent(
    modifier: Modifier = Modifier,
    item: CoreProductSize,
    selected: Boolean,
    onSizeSelected: (CoreProductSize) -> Unit,
    enabled: Boolean,
    textStyle: TextStyle,
    stock: CorePdpLowStock? = null,
) {
    // Uses the same rule as the inline variant: unavailable only when the item is not available
    // and enabled is true.
    val isUnavailable = !item.isAvailable && enabled
    // Read once here for the pill background. The bar's track reads ThemeProvider.currentColors
    // again below.
    val themeColors = ThemeProvider.currentColors
    // iconSpacing drops from 24dp to 6dp only when the unavailable icon is shown. imageData is
    // left empty.
    iconTextPill(
        modifier = modifier,
        isSelected = selected,
        isEnabled = !isUnavailable,
        horizontalPadding = 24.dp,
        iconSpacing = if (isUnavailable) 6.dp else 24.dp,
        onClick = { onSizeSelected(item) },
        background = themeColors.pillBackground,
        imageData = {},
        textContent = { textColor ->
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A minimum width of 24dp matches the bar's 24dp width, so a one-character size is
                // never narrower than its bar.
                StringText(
                    text = item.sizeName,
                    style = textStyle,
                    modifier = Modifier.widthIn(min = 24.dp),
                    color = textColor,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )

                // Progress bar color is only shown for available sizes that are low on stock
                val pColor = stock?.let {
                    // The color is computed inside textContent here, after the name, but follows
                    // the same rule as the inline variant.
                    if (item.isSizeLowStock(it) && item.isAvailable) {
                        it.options?.progressbarColor
                    } else {
                        null
                    }
                }

                if (pColor != null) {
                    Box(modifier = Modifier.padding(top = 2.dp), contentAlignment = Alignment.Center) {
                        // Unlike the inline variant, the track color always comes from the current
                        // theme.
                        LinearProgressIndicator(
                            progress = 0.33f,
                            modifier = Modifier.height(2.dp).width(24.dp),
                            color = parseColorOr(pColor),
                            trackColor = ThemeProvider.currentColors.progressTrack,
                            strokeCap = progressStrokeCap
                        )
                    }
                }
            }
        },
        iconContent = { iconColor ->
            if (isUnavailable) {
                // iconContent draws nothing for available sizes, so the icon slot stays empty.
                Box(
                    modifier = Modifier.fillMaxWidth().padding(start = 2.dp, top = 3.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The icon is tinted with the iconColor the pill supplies, at a fixed 16dp.
                    ResourceIconWithLabel(
                        iconRes = ColorConstants.unavailableIcon,
                        modifier = Modifier.size(16.dp),
                        tint = iconColor
                    )
                }
            }
        }
    )
}
