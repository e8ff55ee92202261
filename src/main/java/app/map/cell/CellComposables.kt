package app.map.cell

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.media.SpacerHeight
import app.media.StringResourceText
import app.resources2.ResourceIds
import app.ui.theme2.ThemeProvider

/**
 * Lazy list item contents used with the address cells: a header text and a bottom spacer.
 */
object CellComposables {
    /**
     * Typed to match the content lambda of LazyListScope.item, so it can be passed directly as
     * item content.
     */
    val titleContent: @Composable LazyItemScope.() -> Unit = {
        with(CellTitleContent) { renderTitle() }
    }

    val spacerContent: @Composable LazyItemScope.() -> Unit = {
        with(CellSpacerContent) { renderSpacer() }
    }

    /**
     * Header text, padded 16.dp at the start and 8.dp at the bottom.
     */
    object CellTitleContent {
        /**
         * Declared as a LazyItemScope extension, so it can only be called inside lazy list item
         * content, reached via with(CellTitleContent).
         */
        @Composable
        fun LazyItemScope.renderTitle() {
            StringResourceText(resId = ResourceIds.headerText,
                style = ThemeProvider.currentExtras.textStyle,
                modifier = Modifier.padding(start = 16.dp, bottom = 8.dp), // Indent text
                color = ThemeProvider.currentColors.secondaryText
            )
        }
    }

    /**
     * Fixed-height spacer of 123.dp.
     */
    object CellSpacerContent {
        @Composable
        fun LazyItemScope.renderSpacer() {
            SpacerHeight(height = 123.dp)
        }
    }
}
