/*
 * Draws a gallery position indicator as a clipped TabRow of count empty tabs, with a bar in the
 * content colour sliding under the tab at selectedIndex.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.media.SpacerHeight
import app.ui.theme2.ThemeProvider

/**
 * Nothing here is clickable, so the row only mirrors the selectedIndex the caller supplies.
 */
@Composable
fun ProductGalleryIndicators(
    count: Int,
    selectedIndex: Int,
    style: ProductGalleryIndicatorsStyle = DimensionStyles.defaultDimensions()
) {
    // TabRow divides the padded width evenly, so with count 4 each segment is a quarter of it.
    TabRow(
        selectedTabIndex = selectedIndex,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .clip(style.indicatorShape),
        containerColor = ThemeProvider.colors.surface,
        contentColor = ThemeProvider.colors.text,
        indicator = { tabPositions ->
            tabPositions.getOrNull(selectedIndex)?.let {
                // Reached only when getOrNull finds a position, so a negative selectedIndex or one
                // of count or more (say 5 with 5 tabs) draws nothing instead of throwing.
                Box(
                    modifier = Modifier
                        .tabIndicatorOffset(it)
                        .height(style.indicatorHeight)
                        .background(
                            color = LocalContentColor.current,
                            shape = style.indicatorShape
                        )
                )
            }
        },
        tabs = {
            repeat(times = count) {
                // Each tab is a spacer of the indicator height, which sets the row's height; count
                // 0 gives no tabs and no indicator.
                SpacerHeight(height = style.indicatorHeight)
            }
        }
    )
}
