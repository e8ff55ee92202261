package viewsize

import android.view.View

/** A [SizeResolver] that measures [view], less its padding when [subtractPadding] is set. */
interface AmountCondition : SizeResolver {
    val view: View
    val subtractPadding: Boolean
}
