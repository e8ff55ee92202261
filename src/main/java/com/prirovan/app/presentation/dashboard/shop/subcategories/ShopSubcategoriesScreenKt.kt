/*
 * Shows the subcategories of one shop category as a tappable list under a top bar. The route turns
 * navigation objects into plain values and callbacks: bottom-bar padding from the NavController,
 * the aliased products navigation bound to the DestinationsNavigator, and navigateUp as back. The
 * screen then stacks the top bar over a lazy list filled by a LazyListScope extension, and tapping
 * a row hands that subcategory to the products callback.
 */
package com.prirovan.app.presentation.dashboard.shop.subcategories

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.dashboard.bottomBarPadding
import app.media.StringText
import app.resources2.ColorConstants
import app.ui.appbar.TopBar
import app.ui.testing.ShopTestTags
import app.ui.theme2.ThemeProvider
import app.ui.util.colorParser
import app.ui.util.withOptionalTestTag
import com.prirovan.app.presentation.dashboard.shop.navToCategory as navToCategoryProducts
import com.prirovan.core.data.CoreShopCategorySimple
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

@Composable
fun ShopSubcategoriesRoute(
    navController: NavController,
    category: CoreShopCategorySimple,
    destinationsNavigator: DestinationsNavigator
) {
    // This padding is built from the NavController and passed down, so the screen only receives a
    // Modifier.
    val modifier = Modifier.bottomBarPadding(navController)
    val navToCategoryProducts = destinationsNavigator::navToCategoryProducts
    // The declared function type lets the bound navigateUp reference be passed as the screen's
    // no-argument back callback.
    val navBack: () -> Unit = destinationsNavigator::navigateUp
    ShopSubcategoriesScreen(
        modifier = modifier,
        category = category,
        navToCategoryProducts = navToCategoryProducts,
        navBack = navBack
    )
}

@Composable
fun ShopSubcategoriesScreen(
    modifier: Modifier = Modifier,
    category: CoreShopCategorySimple,
    navToCategoryProducts: (CoreShopCategorySimple) -> Unit,
    navBack: () -> Unit
) {
    // Status bar padding is applied first, then the caller's modifier, so the route's bottom-bar
    // padding is chained after it.
    Column(
        modifier = Modifier.statusBarsPadding().then(modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        TopBar(
            title = category.name,
            navIconRes = ColorConstants.icArrowBack,
            onNavBack = navBack
        )

        LazyColumn(
            modifier = Modifier.fillMaxSize(),
        ) {
            addCategoryItems(
                category = category,
                navToCategoryProducts = navToCategoryProducts
            )
        }
    }
}

/**
 * Items are emitted in order: one spacer, then one row per entry of category.categories.
 */
private fun LazyListScope.addCategoryItems(
    category: CoreShopCategorySimple,
    navToCategoryProducts: (CoreShopCategorySimple) -> Unit
) {
    // The 8dp gap is a list item, so it scrolls away with the rows instead of staying fixed under
    // the top bar.
    this.item {
        Spacer(modifier = Modifier.height(8.dp))
    }
    // An empty list shows only the spacer. Text color comes from the style's light and dark
    // values, with textPrimary as the fallback, and a null style passes both as null.
    items(category.categories) { subcategory ->
        StringText(
            text = subcategory.name,
            style = ThemeProvider.texts.titleMedium,
            modifier = Modifier
                .clickable {
                    // The whole subcategory object is passed, not just its id.
                    navToCategoryProducts(subcategory)
                }
                .fillMaxWidth()
                .padding(vertical = 23.dp, horizontal = 16.dp)
                // the test tag is built from the subcategory
                .withOptionalTestTag(ShopTestTags.categoryItem(subcategory.id)),
            color = colorParser(
                subcategory.style?.light,
                subcategory.style?.dark,
                ThemeProvider.colors.textPrimary
            )
        )
    }
}
