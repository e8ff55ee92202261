/*
 * Callback that logs the missing token; SdkLogger prints it only in debug mode.
 */
package app.quamerio

internal class MissingToken : () -> Unit {
    override fun invoke() {
        SdkLogger.logError("Acme token has not been provided")
    }
}
