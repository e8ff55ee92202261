// Stand-in for the PayU Android SDK's AuthorizationDetails (payment_library_core_android), which no
// registry serves here: what the web payment opens (authorization kind, link, continue URL).
package com.payu.android.front.sdk.payment_library_core_android.events

class AuthorizationDetails private constructor(
    val authorizationType: PaymentAuthorization?,
    val link: String?,
    val continueUrl: String?,
) {
    class Builder {
        private var authorizationType: PaymentAuthorization? = null
        private var link: String? = null
        private var continueUrl: String? = null

        fun withAuthorizationType(type: PaymentAuthorization) = apply { authorizationType = type }

        fun withLink(link: String?) = apply { this.link = link }

        fun withContinueUrl(continueUrl: String?) = apply { this.continueUrl = continueUrl }

        fun build() = AuthorizationDetails(authorizationType, link, continueUrl)
    }
}
