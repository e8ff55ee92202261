/*
 * Click handler that passes the stored suggestion's value string to onClick.
 */
package com.prirovan.app.presentation.dashboard.shop

import app.search3.SearchSuggestion

internal class SuggestionClick(
    val onClick: (String) -> Unit,
    val suggestion: SearchSuggestion
) : Function0<kotlin.Unit> {
  override operator fun invoke() = onClick(suggestion.value)
}
