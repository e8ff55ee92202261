package app.data

/**
 * Something that holds child categories, as CoreShopCategorySimple does; hasItems() asks whether
 * it has any.
 */
interface ItemsHolder {
    val categories: List<ItemsHolder>
}
