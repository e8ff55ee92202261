package app.category2

import app.error.LppError
import com.prirovan.core.data.CoreBubbleBanner
import com.prirovan.core.data.CoreCategoryBanner

/**
 * The banner a category's product list shows over its grid (category banner) or between its
 * products (bubble banner): none, the one picked for the category, or the error of the banners load.
 */
sealed class ClickAction {
    object None : ClickAction()
    data class Error(val error: LppError) : ClickAction()
    data class Bubble(val banner: CoreBubbleBanner) : ClickAction()
    data class Category(val banner: CoreCategoryBanner) : ClickAction()
}
