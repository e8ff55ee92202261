/*
 * Keeps the given value only for BLIK teasers and returns null otherwise.
 */
package app.title

import app.payment.model.PaymentItem
import blik.BlikTeaser

internal fun PaymentItem.filterValueByTeaser(value: Int?): Int? = if (this is BlikTeaser) value else null
