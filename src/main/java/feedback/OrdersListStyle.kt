package feedback

import com.prirovan.app.presentation.dashboard.account.feedback.TeaserVariant
import m2.h_2

/**
 * Spacing and teaser variant used to lay out the orders list.
 */
data class OrdersListStyle(val spacingBetweenItems: h_2, val itemType: TeaserVariant)
