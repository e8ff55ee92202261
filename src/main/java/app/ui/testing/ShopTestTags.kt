package app.ui.testing

/** Test tags of the shop's category screens, keyed by the category id. */
object ShopTestTags {
    fun categoryItem(id: Long) = "categoryItem$id"
}
