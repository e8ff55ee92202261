/*
 * Captures the banners, their click handler and the selected department so that one lazy list item
 * can render the banners under that department's name.
 */
package com.prirovan.app.presentation.dashboard.start

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.prirovan.core.data.CoreBanner

internal class DashboardItemLambda(private val banners: List<CoreBanner>,
                                   private val onBannerClick: (CoreBanner) -> Unit,
                                   private val departments: List<DashboardViewModel.Department>,
                                   private val departmentIndex: Int
) {
    @Composable
    fun renderItem(
        scope: LazyItemScope
    ) {
        renderBanners(
            banners,
            onBannerClick,
            departments[departmentIndex].name
        )
    }
}
