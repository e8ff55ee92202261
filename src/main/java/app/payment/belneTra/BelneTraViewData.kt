/*
 * Parcelable view input made of a request id, redirect and continue URLs, and an optional fail
 * URL.
 */
package app.payment.belneTra

import kotlinx.parcelize.Parcelize
import app.payment.model.PaymentParcelable

@Parcelize
data class BelneTraViewData(
    val requestId: String,
    val redirectUrl: String,
    val continueUrl: String,
    val failUrl: String?,
) : PaymentParcelable
