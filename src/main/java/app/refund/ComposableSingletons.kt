/*
 * Holds one reusable lazy-list item lambda that renders a title row from a string resource, styled
 * with ThemeProvider.currentExtras.titleStyle.
 */
package app.refund

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resources2.ResourceIds
import app.ui.appbar.TitleRow
import app.ui.theme2.ThemeProvider

internal object ComposableSingletons {
    /**
     * Because it is a val on an object, every caller shares this one lambda instance, which must
     * run inside a LazyItemScope.
     */
    val titleItem: @Composable LazyItemScope.() -> Unit = {
        TitleRow(
            title = stringResource(ResourceIds.sectionTitle),
            style = ThemeProvider.currentExtras.titleStyle
        )
    }
}
