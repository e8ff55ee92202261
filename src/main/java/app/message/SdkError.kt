package app.message

/** Errors the chat SDK reports to the app. */
enum class SdkError {
    MISSING_IDENTITY,
}
