package app.pdp.sizes

/** How a single-choice filter item is drawn: a label pill with the filter check, or a text pill. */
enum class FilterStyle { Inline, Block }

/** The filter items' default: label pills. */
fun defaultFilterStyle(): FilterStyle = FilterStyle.Inline
