/*
 * Renders a shop category list in which at most one top-level category is expanded at a time, with
 * its subcategories sliding open beneath it. ExpandableCategoriesList keeps the expanded index in
 * saveable state and builds a LazyColumn through addCategories. For each category, categorySection
 * emits one main row plus its subcategory rows. A main-row tap goes through onCategoryClick, which
 * either toggles the shared index or forwards the category to the caller, while subcategory taps
 * always forward. MainCategory and SubCategory only draw rows, and the chevron rotation follows
 * the expanded flag.
 */
package com.prirovan.app.presentation.dashboard.shop.categories

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.data.hasItems
import com.prirovan.core.data.CoreShopCategorySimple
import app.ui.util.EventBus
import app.ui.util.animateScrollToEnd
import common.colorFrom
import app.media.ResourceIconWithLabel
import app.media.StringText
import app.resources2.ColorConstants
import testtags.CategoryTestTags
import app.ui.theme2.ThemeProvider

/**
 * Lists the main categories; a category with subcategories expands them in place,
 * any other category is passed to [onCategoryClicked].
 */
@Composable
fun ExpandableCategoriesList(
    categories: List<CoreShopCategorySimple>,
    onCategoryClicked: (CoreShopCategorySimple) -> Unit,
    scrollToTopEvent: EventBus
) {
    // -1 means no category is expanded
    val expandedCategoryIndex = rememberSaveable { mutableIntStateOf(-1) }
    // The same list state goes both to animateScrollToEnd, along with the event bus, and to the
    // LazyColumn, so both work on one scroll position.
    val listState = rememberLazyListState()
    animateScrollToEnd(scrollToTopEvent, listState)

    LazyColumn(state = listState) {
        addCategories(
            categories = categories,
            onCategoryClicked = onCategoryClicked,
            expandedCategoryIndex = expandedCategoryIndex,
            lazyListScope = this
        )
    }
}

private fun getExpandedCategoryIndex(state: MutableIntState): Int =
    state.intValue

private fun setExpandedCategoryIndex(state: MutableIntState, index: Int) {
    state.intValue = index
}

private fun addCategories(
    categories: List<CoreShopCategorySimple>,
    onCategoryClicked: (CoreShopCategorySimple) -> Unit,
    expandedCategoryIndex: MutableIntState,
    lazyListScope: LazyListScope
) {
    // isExpanded is read once per category while the list content is built and captured in the
    // click lambda, so a tap toggles relative to the state current when that row was emitted.
    categories.forEachIndexed { index, category ->
        val isExpanded = getExpandedCategoryIndex(expandedCategoryIndex) == index
        categorySection(
            lazyListScope = lazyListScope,
            category = category,
            isExpanded = isExpanded,
            onMainCategoryClick = {
                onCategoryClick(
                    category = category,
                    isExpanded = isExpanded,
                    index = index,
                    onCategoryClicked = onCategoryClicked,
                    expandedCategoryIndex = expandedCategoryIndex
                )
            },
            onSubCategoryClick = onCategoryClicked
        )
    }
}

private fun onCategoryClick(
    category: CoreShopCategorySimple,
    isExpanded: Boolean,
    index: Int,
    onCategoryClicked: (CoreShopCategorySimple) -> Unit,
    expandedCategoryIndex: MutableIntState
) {
    if (category.hasItems()) {
        // Only one index is stored, so opening one category closes any other. With index 2 open,
        // tapping category 4 sets 4, and tapping 4 again sets -1, closing all.
        setExpandedCategoryIndex(expandedCategoryIndex, if (isExpanded) -1 else index)
    } else {
        // Categories without items never touch the expansion state and are handed straight to the
        // caller instead.
        onCategoryClicked(category)
    }
}

@Composable
private fun MainCategory(
    category: CoreShopCategorySimple,
    isExpanded: Boolean,
    onMainCategoryClicked: () -> Unit,
) {
    // The chevron sits at -180 degrees while collapsed and animates to 0 when expanded, using
    // tween's default duration.
    val showChevronAnimation by animateFloatAsState(
        targetValue = if (isExpanded) 0f else -180f,
        animationSpec = tween(),
        label = "showSubcategoryChevronAnimation"
    )

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onMainCategoryClicked() }
            .testTag(CategoryTestTags.mainCategory(category.id)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The colour is built from the style's light and dark values, with the theme text colour
        // passed as the last argument. Text and chevron share it.
        val fontColor = category.style?.light.colorFrom(
            category.style?.dark,
            ThemeProvider.colors.text
        )

        StringText(
            text = category.name,
            style = ThemeProvider.textStyle.mainCategoryStyle,
            modifier = Modifier
                .padding(
                    horizontal = 16.dp,
                    vertical = 23.dp
                )
                .weight(1f),
            color = fontColor,
        )
        // The chevron appears under the same hasItems condition that makes a tap toggle expansion
        // rather than forward the category.
        if (category.hasItems()) {
            ResourceIconWithLabel(
                iconRes = ColorConstants.chevron,
                modifier = Modifier
                    .padding(
                        top = 20.dp,
                        end = 16.dp,
                        bottom = 20.dp
                    )
                    .rotate(showChevronAnimation),
                tint = fontColor,
            )
        }
    }
}

@Composable
private fun SubCategory(
    subCategory: CoreShopCategorySimple,
    onSubCategoryClicked: (CoreShopCategorySimple) -> Unit
) {
    // A tap forwards the subcategory itself, so a subcategory's own categories are never expanded
    // here.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onSubCategoryClicked(subCategory) }
            .testTag(CategoryTestTags.subCategory(subCategory.id)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val fontColor = subCategory.style?.light.colorFrom(
            subCategory.style?.dark,
            ThemeProvider.colors.text
        )

        // A start padding of 32dp, against the main row's 16dp, indents subcategories under their
        // parent.
        StringText(
            text = subCategory.name,
            style = ThemeProvider.textStyle.subCategoryStyle,
            modifier = Modifier
                .padding(
                    start = 32.dp,
                    end = 16.dp,
                    top = 13.dp,
                    bottom = 13.dp
                ),
            color = fontColor,
        )
    }
}

private fun categorySection(
    lazyListScope: LazyListScope,
    category: CoreShopCategorySimple,
    isExpanded: Boolean,
    onMainCategoryClick: () -> Unit,
    onSubCategoryClick: (CoreShopCategorySimple) -> Unit
) {
    lazyListScope.apply {
        item { MainCategory(category, isExpanded, onMainCategoryClick) }
        // Subcategory rows are emitted for every category whether expanded or not, so each
        // category always contributes 1 + categories.size items. With key null, items are
        // identified by position.
        items(
            count = category.categories.size,
            key = null,
            contentType = { null }
        ) { index ->
            val subCategory = category.categories[index]
            // Visibility is animated rather than the items being removed, so collapsing shrinks
            // the rows out of view instead of dropping them from the list.
            AnimatedVisibility(
                visible = isExpanded,
                enter = expandVertically(),
                exit = shrinkVertically()
            ) {
                SubCategory(subCategory, onSubCategoryClick)
            }
        }
    }
}
