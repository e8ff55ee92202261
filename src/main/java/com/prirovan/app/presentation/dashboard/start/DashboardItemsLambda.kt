package com.prirovan.app.presentation.dashboard.start

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.prirovan.core.data.CoreHomeDepartmentItem
import com.prirovan.core.data.CoreHomeDepartmentItemMedia
import com.prirovan.core.data.CoreHomeDepartmentItemPlainProduct
import com.prirovan.core.data.CoreHomeDepartmentItemTile
import com.prirovan.core.data.CoreHomeDepartmentItemTileCategory
import m2.h_2
import spacing.SpacerHeight
import video.Container

/**
 * Holds one department's items and callbacks; renderItems draws the item at a given position in
 * the lazy list.
 */
class DashboardItemsLambda(private val items: Iterable<DashboardViewModel.DepartmentItem>,
                                   private val onVideoBarClick: (CoreHomeDepartmentItemMedia) -> Unit,
                                   private val departments: List<DashboardViewModel.Department>,
                                   private val departmentIndex: Int,
                                   private val onTeaserClick: (CoreHomeDepartmentItem, Int) -> Unit,
                                    private val onTileCategoryTapped: (
                                            referenceId: String,
                                            tile: CoreHomeDepartmentItemTile,
                                            index: Int,
                                            onItemClick: (CoreHomeDepartmentItem) -> Unit,
                                            category: CoreHomeDepartmentItemTileCategory?
                                    ) -> Unit,
                                   private val onItemClick: (CoreHomeDepartmentItem, Int) -> Unit,
                                   private val onSearch: (String) -> Unit,
                                   private val onProductClick: (CoreHomeDepartmentItemPlainProduct) -> Unit,
                                   private val onFilterClick: (CoreHomeDepartmentItemPlainProduct) -> Unit,
                                   private val onSortClick: (CoreHomeDepartmentItemPlainProduct) -> Unit,
                                   private val onViewAllClicked: (CoreHomeDepartmentItem) -> Unit,
                                   private val showBadge: Boolean
) {
    @Composable
    fun renderItems(
        scope: LazyItemScope,
        index: Int
    ) {
        // On an Iterable that is not a List, elementAt walks from the start on every call. An
        // index at or past the item count throws IndexOutOfBoundsException.
        when (val item = items.elementAt(index)) {
            is DashboardViewModel.DepartmentItem.ImageBarSliderItem -> {
            }
            is DashboardViewModel.DepartmentItem.ImageBarItem -> {

            }
            is DashboardViewModel.DepartmentItem.VideoBarItem -> {
                Container(item.item, onVideoBarClick)
                // Fixed gap between the video container and the next item.
                SpacerHeight(height = h_2.r(16))

            }
            is DashboardViewModel.DepartmentItem.ProductItem -> {
              // viewType comes from the department picked at construction. The departmentIndex
              // argument gets this item's list position instead.
              renderDepartmentItem(
                  item = item.item,
                  departmentIndex = index,
                  viewType = departments[departmentIndex].viewType,
                  onTeaserClick = onTeaserClick,
                  onTileCategoryTapped = onTileCategoryTapped,
                  onItemClick = onItemClick,
                  onSearch = onSearch,
                  onProductClick = onProductClick,
                  onFilterClick = onFilterClick,
                  onSortClick = onSortClick,
                  onViewAllClicked = onViewAllClicked,
                  showBadge = showBadge
              )
            }
        }
    }
}
