/*
 * Callback that logs the missing secret; SdkLogger prints it only in debug mode.
 */
package app.quamerio

internal class MissingSecret : () -> Unit {
    override fun invoke() {
        SdkLogger.logError("Acme secret has not been provided")
    }
}
