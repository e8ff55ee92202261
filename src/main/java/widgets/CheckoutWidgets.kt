package widgets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Arrangement
import app.checkbox.ColoredLoader
import app.ui.theme2.ThemeProvider
import app.ui.util.formatPrice
import components.AppText

/**
 * A loader over the whole screen.
 */
@Composable
fun FullScreenLoader() {
    ColoredLoader()
}

/**
 * The column's content, with a loader over it while isLoading holds. contentModifier goes on the
 * column, modifier on the box around it.
 */
@Composable
fun ColumnWithConditionalLoader(
    contentModifier: Modifier,
    modifier: Modifier,
    isLoading: Boolean,
    content: @Composable ColumnScope.() -> Unit,
) {
    Box(modifier = modifier) {
        Column(modifier = Modifier.fillMaxSize().then(contentModifier), content = content)
        if (isLoading) ColoredLoader()
    }
}

/**
 * A bold title with the price on the right.
 */
@Composable
fun PriceSummary(
    modifier: Modifier,
    title: String,
    price: Double,
    currency: String,
    titleTestTag: String,
    priceTestTag: String,
) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.SpaceBetween) {
        AppText(
            text = title,
            style = ThemeProvider.typography.bodyBold,
            color = ThemeProvider.colors.textHeader,
            singleLine = true,
            testTag = titleTestTag,
        )
        AppText(
            text = formatPrice(price, currency),
            style = ThemeProvider.typography.bodyBold,
            color = ThemeProvider.colors.textHeader,
            singleLine = true,
            testTag = priceTestTag,
        )
    }
}
