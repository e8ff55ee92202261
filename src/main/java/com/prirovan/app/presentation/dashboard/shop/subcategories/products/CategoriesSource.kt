/*
 * Enum of two constants, DASHBOARD and CATEGORIES, with no fields or behavior of its own.
 */
package com.prirovan.app.presentation.dashboard.shop.subcategories.products

enum class CategoriesSource {
    DASHBOARD,
    CATEGORIES
}
