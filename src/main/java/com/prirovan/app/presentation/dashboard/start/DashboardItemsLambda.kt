/*
 * Renders one entry of a lazy list of department items and picks the composable by the item's
 * subtype. The constructor captures the item sequence, the selected department and the click
 * callbacks. renderItems fetches the item at the given index and forwards the callbacks that
 * subtype needs. Image bar sliders, image bars and video bars send clicks to onVideoBarClick, and
 * each is followed by a 16 dp spacer. Product items hand the remaining callbacks to
 * renderDepartmentItem.
 */
package com.prirovan.app.presentation.dashboard.start

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.prirovan.core.data.CoreHomeDepartmentItem
import com.prirovan.core.data.CoreRedirect
import com.prirovan.core.data.CoreShopProduct
import com.prirovan.core.data.CoreHomeDepartmentItemTile
import com.prirovan.core.data.CoreHomeDepartmentItemTileCategory
import androidx.compose.ui.unit.dp
import app.media.SpacerHeight
import video.Container

class DashboardItemsLambda(private val items: Iterable<DashboardViewModel.DepartmentItem>,
                                   private val onVideoBarClick: (CoreRedirect) -> Unit,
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
                                   private val onProductClick: (CoreShopProduct) -> Unit,
                                   private val onFilterClick: (CoreShopProduct) -> Unit,
                                   private val onSortClick: (CoreShopProduct) -> Unit,
                                   private val onViewAllClicked: (CoreHomeDepartmentItem) -> Unit,
                                   private val showBadge: Boolean
) {
    @Composable
    fun renderItems(
        scope: LazyItemScope,
        index: Int
    ) {
        // items is an Iterable, so elementAt walks from the start on each call unless it is a
        // List, and it throws if index is not below the item count.
        when (val item = items.elementAt(index)) {
            is DashboardViewModel.DepartmentItem.ImageBarSlider -> {
                renderImageBarSlider(item.item, onVideoBarClick)
                SpacerHeight(height = 16.dp)
            }
            is DashboardViewModel.DepartmentItem.ImageBar -> {
                renderImageBar(item.item, onVideoBarClick)
                SpacerHeight(height = 16.dp)
            }
            is DashboardViewModel.DepartmentItem.VideoBar -> {
                // Video bars render through Container and use the same redirect callback as the
                // image bars.
                Container(item.item, onVideoBarClick)
                SpacerHeight(height = 16.dp)

            }
            is DashboardViewModel.DepartmentItem.ProductItem -> {
              // The list position index is passed as departmentIndex, and the field
              // departmentIndex only chooses which department's name becomes viewType. No spacer
              // follows product items.
              renderDepartmentItem(
                  item = item.item,
                  departmentIndex = index,
                  viewType = departments[departmentIndex].name,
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
