/*
 * Callback that logs the missing Firebase project id; SdkLogger prints it only in debug mode.
 */
package app.quamerio

internal class MissingFirebaseProjectId : () -> Unit {
    override fun invoke() {
        SdkLogger.logError("Firebase project id has not been provided")
    }
}
