package listing

/** Where a product list comes from; the primary group's list gets a label of its own. */
sealed interface ProductsSource {
    sealed interface Group : ProductsSource {
        object Primary : Group
    }
}
