/*
 * Supplies composable lambdas for refund screens: a lazy-list header with a localized, themed
 * title, and a preview that shows a return summary with fixed sample values.
 */
package app.refund

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resources2.ResourceIds
import app.ui.appbar.TitleRow
import app.ui.theme2.ThemeProvider
import com.prirovan.app.presentation.dashboard.account.orders.returns.ReturnSummary

object ReturnComposables {
	/**
	 * Needs a LazyItemScope receiver, so it can run only inside a lazy list item.
	 */
	val headerItem: @Composable LazyItemScope.() -> Unit = {
		TitleRow(
			title = stringResource(ResourceIds.listHeaderTitle),
			color = ThemeProvider.colors.headerText
		)
	}

	// Sample values used to preview the return summary
	val preview: @Composable () -> Unit = {
		ReturnSummary(10.5, "PLN", true) {}
	}
}
