package app.category

/** How the category filters screen is laid out: [showBottomDivider] draws a divider above the apply button. */
data class FiltersScreenConfig(val showBottomDivider: Boolean)

fun defaultFiltersScreenConfig() = FiltersScreenConfig(showBottomDivider = true)
