package app.products

import com.weltetro.product.api.response.ProductDetailsResponse

/**
 * The catalogue facades hand each response to the transformer their factory was given and return
 * what it makes: the app's own model of a category, a product or a store with stock.
 */
typealias TransformToRemoteResult = (Any) -> Any

typealias TransformToCategoryModel = Any

typealias TransformToUiResult = Any

/** Maps a product's details; the flag is passed on with each response. */
typealias ProductDetailsTransformer = (ProductDetailsResponse, Boolean) -> Any

typealias ShopProductTransformer = TransformToRemoteResult

typealias ProductAvailabilityTransformer = TransformToRemoteResult
