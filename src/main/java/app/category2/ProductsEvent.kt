/*
 * Events forwarded through onEvent; each is a stateless singleton object.
 */
package app.category2

sealed class ProductsEvent {
    object Retry : ProductsEvent()
    object Refresh : ProductsEvent()
}
