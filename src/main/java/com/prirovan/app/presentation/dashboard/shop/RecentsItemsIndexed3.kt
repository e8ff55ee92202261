/*
 * Adds a horizontal run of clickable label pills, one per recent search phrase, padded by 16 dp
 * spacers at both ends.
 */
package com.prirovan.app.presentation.dashboard.shop

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import components.SpacerWidth
import pills.labelPill

internal fun LazyListScope.recentSearchItems(
    phrases: List<String>,
    onRecentClick: (String) -> Unit,
) {
    items(
        count = phrases.size,
        contentType = RecentsItemsIndexed2(phrases),
    ) { index ->
        val phrase = phrases[index]
        // With a single phrase, index 0 is also the last index, so that pill gets a spacer on both
        // sides.
        if (index == 0) {
            SpacerWidth(16.dp)
        }
        labelPill(
            text = phrase,
            isSelected = false,
            isClickable = true,
            onClick = remember(onRecentClick, phrase) { RecentSearchClick(onRecentClick, phrase) },
        )
        if (index == phrases.size - 1) {
            SpacerWidth(16.dp) // Ending padding
        }
    }
}
