package app.category.domain

import com.prirovan.core.data.CoreShopCategorySimple

/**
 * A root of the shop's category tree, with its subcategories nested inside.
 */
typealias CategoryTree = CoreShopCategorySimple
