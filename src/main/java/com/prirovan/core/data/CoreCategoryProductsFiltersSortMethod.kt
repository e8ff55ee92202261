/*
 * Lists the product sort orders, each paired with an integer apiValue.
 */
package com.prirovan.core.data

enum class CoreCategoryProductsFiltersSortMethod(val apiValue: Int) {
    PRICE_ASC(0),
    PRICE_DESC(1),
    LATEST(2),
    DEFAULT(3);

    companion object
}
