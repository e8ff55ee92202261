/*
 * Pairs the spacing between list items with the teaser variant shown.
 */
package feedback

import com.prirovan.app.presentation.dashboard.account.feedback.TeaserVariant
import androidx.compose.ui.unit.Dp

data class OrdersListStyle(val spacingBetweenItems: Dp, val itemType: TeaserVariant)
