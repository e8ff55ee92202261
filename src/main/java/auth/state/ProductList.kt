package auth.state

/**
 * count is separate from products; nothing here ties the two together.
 */
interface ProductList {
    val count: Int

    val products: List<Timestamped>
}
