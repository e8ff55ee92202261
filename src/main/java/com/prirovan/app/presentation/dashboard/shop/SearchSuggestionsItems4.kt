/*
 * Adds one 56 dp tall, full-width clickable row per search suggestion; tapping a row sends the
 * suggestion's value to onSuggestionClick through SuggestionClick. Suggestions built from the
 * search phrase are shown wrapped in the new_in_value string, while received ones show their value
 * unchanged.
 */
package com.prirovan.app.presentation.dashboard.shop

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import components.StringText
import resources.R
import app.search3.SearchSuggestion
import theme.AppColors
import app.ui.theme2.ThemeProvider

internal fun LazyListScope.searchSuggestionsItems(
    items: List<SearchSuggestion>,
    onSuggestionClick: (String) -> Unit,
    colors: AppColors,
) {
    // Every row's content type resolves to null, because SearchSuggestionsItems3 wraps the default
    // that returns null for any suggestion.
    items(
        count = items.size,
        contentType = SearchSuggestionsItems3(SearchSuggestionsItems1.INSTANCE, items),
    ) { index ->
        val searchSuggestion = items[index]

        Column {
            Box(
                modifier = Modifier
                    .height(56.dp)
                    .fillMaxWidth()
                    .clickable(onClick = SuggestionClick(onSuggestionClick, searchSuggestion)),
                contentAlignment = Alignment.CenterStart,
            ) {
                // The displayed text can differ from the value sent on click: a FromSearchPhrase
                // with value "shoes" is shown formatted through new_in_value, yet the click still
                // sends "shoes".
                val suggestionText = when (searchSuggestion) {
                    is SearchSuggestion.FromSearchPhrase -> stringResource(
                        R.string.new_in_value,
                        searchSuggestion.value
                    )

                    is SearchSuggestion.Received -> searchSuggestion.value
                }

                // Text is limited to one line and inset 16 dp from the row's start; color comes
                // from the passed colors, fontColor from the current theme.
                StringText(
                    value = suggestionText,
                    color = colors.text,
                    modifier = Modifier.padding(start = 16.dp),
                    fontColor = ThemeProvider.currentColors.color,
                    maxLines = 1,
                )
            }
        }
    }
}
