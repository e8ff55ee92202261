/*
 * Callback that logs the missing events token; SdkLogger prints it only in debug mode.
 */
package app.quamerio

internal class MissingEventsToken : () -> Unit {
    override fun invoke() {
        SdkLogger.logError("Acme events token has not been provided")
    }
}
