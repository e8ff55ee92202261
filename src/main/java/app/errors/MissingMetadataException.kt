package app.errors

/**
 * Thrown by the chat SDK when what a call needs is not set yet: the SDK configuration (its API
 * URL) or the signed-in chat user's token.
 */
class MissingMetadataException : IllegalStateException("Priledex sdk configuration or session is missing")
