package app.remote

import android.util.Base64
import app.coroutines2.DispatcherProvider
import app.datasource.SessionDataLocalDataSource
import app.errors.MissingMetadataException
import app.message.Credentials
import app.source.NotAuthenticatedApolloClientProvider
import kotlinx.coroutines.withContext
import mapper.ApolloObjectsMapper
import org.json.JSONObject
import repository.CredentialsStore
import request.ApolloRequestFactory

/**
 * Starts the chat session of the configured instance over the client without authentication: signs
 * up an anonymous user the first time (the server gives its user id and password, kept in the
 * credentials store), then signs in with them for the session token.
 */
class ChatSessionRepository(
    private val notAuthenticatedApolloClientProvider: NotAuthenticatedApolloClientProvider,
    private val apolloRequestFactory: ApolloRequestFactory,
    private val apolloObjectsMapper: ApolloObjectsMapper,
    private val credentialsStore: CredentialsStore,
    private val sessionDataSource: SessionDataLocalDataSource,
    private val dispatchersProvider: DispatcherProvider,
) {

    /** The signed-in user's credentials, with the new token. */
    suspend fun signIn(): Credentials = withContext(dispatchersProvider.getIo()) {
        val instanceId = sessionDataSource.sdkConfiguration?.instanceId ?: throw MissingMetadataException()
        val client = notAuthenticatedApolloClientProvider.client
        val credentials = runCatching { credentialsStore.getCredentials(instanceId) }.getOrNull()
            ?: apolloObjectsMapper.toCredentials(client.await(apolloRequestFactory.signUp(instanceId)))
        val token = apolloObjectsMapper.toToken(
            client.await(apolloRequestFactory.signIn(instanceId, credentials.userId, credentials.password))
        )
        credentials.copy(token = token).also { credentialsStore.setCredentials(instanceId, it) }
    }

    /** The conversation the token opens: the `conversationId` claim of its (JWT) payload. */
    fun conversationId(token: String): String =
        JSONObject(String(Base64.decode(token.split('.')[1], Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)))
            .getString("conversationId")
}
