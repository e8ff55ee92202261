/*
 * Returns the redirect url, throwing IllegalStateException if it is null or empty.
 */
package payment.mapper

import com.weltetro.payment.common.infrastructure.api.response.PaymentRedirectResponse

internal fun PaymentRedirectResponse.requireRedirectUrl() = checkNotNull(url?.takeIf { it.isNotEmpty() })
