package analytics

/** Screen names the screens report their views under. */
object ScreenNames {
    fun shop() = "shop"
}
