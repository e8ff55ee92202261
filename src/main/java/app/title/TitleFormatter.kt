/*
 * For BLIK one-click token teasers, appends " • " and the uppercased token name, e.g. "BLIK •
 * ABC"; other items keep baseTitle.
 */
package app.title

import app.payment.blik3.BlikOneClickTokenTeaser
import app.payment.model.PaymentItem

fun PaymentItem.itemAppendSubtitle(baseTitle: String) = this
    .let {
        when(it) {
            is BlikOneClickTokenTeaser -> {
                "$baseTitle • ${it.tokenName.uppercase()}"
            }
            else -> baseTitle
        }
    }
