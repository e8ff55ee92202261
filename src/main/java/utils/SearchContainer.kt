package utils

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier

/** The area under the search field where suggestions, recents or "no results" are shown. */
fun Modifier.searchContainer(): Modifier = fillMaxSize()
