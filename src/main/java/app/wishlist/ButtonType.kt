package app.wishlist

/** How the wishlist's remove-several button is drawn: a text button or a labeled button. */
enum class ButtonType {
    Text,
    Labeled,
}
