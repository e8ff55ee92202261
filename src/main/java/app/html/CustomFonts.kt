package app.html

/** Names of the fonts HTML text is set in, by weight. */
data class CustomFonts(
    val semiBold: String,
    val medium: String,
    val regular: String,
)
