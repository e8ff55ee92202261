/*
 * Suggestion text tagged by origin: the typed phrase itself, or a received suggestion.
 */
package app.search3

sealed interface SearchSuggestion {
    val value: String

    data class Received(override val value: String) : SearchSuggestion
    data class FromSearchPhrase(override val value: String) : SearchSuggestion
}
