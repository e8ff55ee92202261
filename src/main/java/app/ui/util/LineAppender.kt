package app.ui.util

/**
 * Appends lines of text: a labelled value ("Label: value"), or words joined on one line.
 */
interface LineAppender {
    fun appendLabeled(label: String?, value: String?, separator: String = ": ")

    fun joinLines(vararg words: String?, separator: String = " ")
}
