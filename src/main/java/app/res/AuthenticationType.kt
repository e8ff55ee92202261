/*
 * Closed set of authentication modes; only the default mode exists.
 */
package app.res

sealed class AuthenticationType {

    object DefaultAuthentication : AuthenticationType()
}
