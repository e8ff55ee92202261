package braintree

/** A PayPal account the back end keeps in the Braintree vault: its e-mail and the token to pay with. */
data class PayPalVaultToken(val email: String, val token: String)
