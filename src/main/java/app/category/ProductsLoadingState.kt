/*
 * Flags whether a product fetch is running; Idle follows both success and failure.
 */
package app.category

sealed class ProductsLoadingState {
    object Loading : ProductsLoadingState()
    object Idle : ProductsLoadingState()
}
