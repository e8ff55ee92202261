package app.account

/**
 * Receives the sign-up form's fields once they have passed validation.
 */
fun interface Teaser {
    fun onFormValidated(firstName: String, lastName: String, email: String, password: String, subscribeNewsletter: Boolean)
}
