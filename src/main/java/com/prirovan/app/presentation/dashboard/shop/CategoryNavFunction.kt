package com.prirovan.app.presentation.dashboard.shop

import com.prirovan.core.data.CoreShopCategorySimple
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/** Click handler that opens the products of the clicked category. */
internal fun categoryNavFunction(navigator: DestinationsNavigator): (CoreShopCategorySimple) -> Unit =
    navigator::navToCategory
