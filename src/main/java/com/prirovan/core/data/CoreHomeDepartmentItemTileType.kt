/*
 * Lists the tile kinds. Tiles store the constant name in parcels, so renaming a constant changes
 * what valueOf accepts.
 */
package com.prirovan.core.data

@Suppress("unused")
enum class CoreHomeDepartmentItemTileType {
    HORIZONTAL_A, HORIZONTAL_B, GRID_A, GRID_PROMO, TILE_CATEGORIES, TILE_COLLECTIONS, CATEGORY_IMAGE,
    SEPARATOR, STATIC_IMAGE, EXTERNAL_URL_IMAGE, PRODUCT_ID_IMAGE,
    UNKNOWN,
    SQUARE
}
