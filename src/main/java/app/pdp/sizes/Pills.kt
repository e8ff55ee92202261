package app.pdp.sizes

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.media.StringText
import app.resources2.R
import app.ui.theme2.ThemeProvider
import app.ui.util.clickableWithIndication

/** A pill's shape and inner padding. */
class PillDefaults(val shape: Shape, val contentPadding: PaddingValues)

/** A fully rounded pill, 16dp of padding across and 8dp down. */
val InlinePillDefaults = PillDefaults(RoundedCornerShape(50), PaddingValues(horizontal = 16.dp, vertical = 8.dp))

/**
 * A text pill: filled when [isSelected], outlined otherwise; clicks only when [isEnabled]. [badgeIcon] sits in its
 * top-end corner; [sizeContent], given the text colour, draws the inside in place of [text]. A round swatch of the
 * colour resource [iconResId] leads the text, which takes [contentColor] when that is specified; with [hasMultiSelect]
 * a selected pill ends in the filter check.
 */
@Composable
fun badgedTextPill(
    modifier: Modifier = Modifier,
    text: String,
    isSelected: Boolean,
    isEnabled: Boolean = true,
    badgeIcon: Int? = null,
    hasMultiSelect: Boolean = false,
    iconResId: Int? = null,
    contentColor: Color = Color.Unspecified,
    onClick: () -> Unit,
    sizeContent: (@Composable (Color) -> Unit)? = null,
    defaults: PillDefaults = InlinePillDefaults,
) = pillContainer(modifier, isSelected, isEnabled, defaults.shape, ThemeProvider.currentColors.background, onClick) { color ->
    Box(Modifier.padding(defaults.contentPadding)) {
        if (sizeContent != null) sizeContent(color)
        else pillText(text, contentColor.takeOrElse { color }, iconResId, hasMultiSelect && isSelected)
    }
    if (badgeIcon != null) {
        Icon(painterResource(badgeIcon), null, Modifier.align(Alignment.TopEnd).padding(2.dp).size(10.dp), tint = color)
    }
}

/**
 * A pill of an image, a text and an icon in a row ([iconSpacing] apart, [horizontalPadding] at the sides) on
 * [background]; the text and the icon get the pill's content colour.
 */
@Composable
fun iconTextPill(
    modifier: Modifier = Modifier,
    isSelected: Boolean,
    isEnabled: Boolean = true,
    horizontalPadding: Dp,
    iconSpacing: Dp,
    onClick: () -> Unit,
    background: Color,
    imageData: @Composable () -> Unit,
    textContent: @Composable (Color) -> Unit,
    iconContent: @Composable (Color) -> Unit,
) = pillContainer(modifier, isSelected, isEnabled, InlinePillDefaults.shape, background, onClick) { color ->
    Row(
        Modifier.padding(horizontal = horizontalPadding, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(iconSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        imageData()
        Box(Modifier.weight(1f, fill = false)) { textContent(color) }
        iconContent(color)
    }
}

/** A 32dp pill of [label]; with [hasFilterIcon] a selected pill ends in the filter check. */
@Composable
fun labelPill(label: String, isSelected: Boolean, hasFilterIcon: Boolean = false, onClick: () -> Unit) =
    pillContainer(Modifier.height(32.dp), isSelected, true, InlinePillDefaults.shape, ThemeProvider.currentColors.background, onClick) { color ->
        Box(Modifier.padding(horizontal = 12.dp)) { pillText(label, color, null, hasFilterIcon && isSelected) }
    }

/** [text] in [color], after a round swatch of the colour resource [colorResId] and before the filter check when [checked]. */
@Composable
private fun pillText(text: String, color: Color, colorResId: Int?, checked: Boolean) =
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
        if (colorResId != null) {
            Box(Modifier.size(16.dp).clip(CircleShape).background(colorResource(colorResId)).border(1.dp, ThemeProvider.currentColors.border, CircleShape))
        }
        StringText(text = text, style = ThemeProvider.currentTextStyles.body, color = color)
        if (checked) Icon(painterResource(R.drawable.ic_filter_check_selected), null, Modifier.size(16.dp), tint = color)
    }

/** The pill's outline and fill (the primary colour when selected); [content] gets the colour its text takes. */
@Composable
private fun pillContainer(
    modifier: Modifier,
    isSelected: Boolean,
    isEnabled: Boolean,
    shape: Shape,
    background: Color,
    onClick: () -> Unit,
    content: @Composable BoxScope.(Color) -> Unit,
) {
    val colors = ThemeProvider.currentColors
    Box(
        modifier
            .clip(shape)
            .background(if (isSelected) colors.primary else background)
            .border(1.dp, if (isSelected) colors.primary else colors.border, shape)
            .clickableWithIndication(onClick = onClick, enabled = isEnabled),
        contentAlignment = Alignment.Center,
    ) {
        content(if (!isEnabled) colors.disabled else if (isSelected) colors.white else colors.textPrimary)
    }
}
