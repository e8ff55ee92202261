package app.datasource

/**
 * The chat session's data kept in memory: the SDK configuration in force (set when the app calls
 * PriledexSdk.setConfiguration), null until then.
 */
class SessionDataLocalDataSource {

    @Volatile
    var sdkConfiguration: SdkConfiguration? = null

    /** The configuration as the SDK uses it: the chat instance and its GraphQL API URL. */
    data class SdkConfiguration(
        val instanceId: String,
        val apiUrl: String,
        val conversationInitReferral: String?,
    )
}
