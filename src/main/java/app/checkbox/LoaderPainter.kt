package app.checkbox

/** What StyledLoader draws: the circular stroke loaderPainter picks for a LoaderStyle. */
data class LoaderPainter(val stroke: LoaderStyle2)
