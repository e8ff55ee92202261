package repository

/** The chat session's data: the signed-in chat user's id and the conversation's id, null before sign-in. */
interface SessionDataRepository {
    fun getUserId(): String?

    fun sessionId(): String?
}
