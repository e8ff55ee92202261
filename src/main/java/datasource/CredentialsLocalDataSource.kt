package datasource

import app.errors.MissingMetadataException
import app.message.Credentials
import java.util.concurrent.ConcurrentHashMap

/**
 * The chat credentials kept in memory per chat instance id, for the app process: a new process
 * signs up again. Reading credentials or a token that were never set throws MissingMetadataException.
 */
class CredentialsLocalDataSource {

    private val credentials = ConcurrentHashMap<String, Credentials>()

    fun getCredentials(instanceId: String): Credentials =
        credentials[instanceId] ?: throw MissingMetadataException()

    fun clearCredentials(instanceId: String) {
        credentials.remove(instanceId)
    }

    fun getToken(instanceId: String): String =
        getCredentials(instanceId).token ?: throw MissingMetadataException()

    fun setCredentials(instanceId: String, credentials: Credentials) {
        this.credentials[instanceId] = credentials
    }
}
