/*
 * Callback that logs the missing project id; SdkLogger prints it only in debug mode.
 */
package app.quamerio

internal class MissingProjectId : () -> Unit {
    override fun invoke() {
        SdkLogger.logError("Acme project id has not been provided")
    }
}
