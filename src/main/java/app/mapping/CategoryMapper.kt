/*
 * Converts product-API category responses into core category models. The category tree is mapped
 * recursively, and each node records its depth as its level. Styles and subcategory lists that are
 * null become null and empty lists.
 */
package app.mapping

import com.weltetro.product.api.response.CategoryStyleResponse
import com.weltetro.product.api.response.CategoryTreeResponse
import com.weltetro.product.api.response.SubcategoryResponse
import com.prirovan.core.data.CoreShopCategorySimple
import com.prirovan.core.data.CoreShopCategoryStyle
import com.prirovan.core.data.CoreSubcategory

fun SubcategoryResponse.toCoreSubcategory(): CoreSubcategory =
    CoreSubcategory(
        id = id,
        name = name
    )

/**
 * Depth starts at 0 for the node the caller maps and grows by one per nesting step. For example, a
 * root's child gets level 1 and its grandchild level 2. A null categories list produces a leaf
 * with no children.
 */
fun CategoryTreeResponse.toCoreShopCategorySimple(depth: Int = 0): CoreShopCategorySimple =
    CoreShopCategorySimple(
        id = id,
        name = name,
        level = depth,
        style = style?.toCoreShopCategoryStyle(),
        externalLink = externalLink,
        categories = categories?.map { it.toCoreShopCategorySimple(depth + 1) } ?: emptyList()
    )

private fun CategoryStyleResponse.toCoreShopCategoryStyle(): CoreShopCategoryStyle =
    CoreShopCategoryStyle(
        light = light,
        dark = dark
    )
