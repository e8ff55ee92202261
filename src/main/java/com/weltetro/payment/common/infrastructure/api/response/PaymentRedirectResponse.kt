/*
 * Carries an optional redirect url read from a payment response.
 */
package com.weltetro.payment.common.infrastructure.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentRedirectResponse (val url:String?)
