/*
 * Hands every credentials operation, keyed by instanceId, straight to the local data source,
 * adding no caching, validation or extra logic of its own.
 */
package app.remote

import app.message.Credentials
import datasource.CredentialsLocalDataSource
import repository.CredentialsStore

class CredentialsRepository(
    private val credentialsLocalDataSource: CredentialsLocalDataSource
): CredentialsStore {

    override fun getCredentials(instanceId: String): Credentials =
        credentialsLocalDataSource.getCredentials(instanceId)

    override fun clearCredentials(instanceId: String) {
        credentialsLocalDataSource.clearCredentials(instanceId)
    }

    /**
     * Reads the token through its own data-source call, separate from getCredentials.
     */
    override fun getToken(instanceId: String): String {
        return credentialsLocalDataSource.getToken(instanceId)
    }

    override fun setCredentials(
        instanceId: String,
        credentials: Credentials
    ) {
        credentialsLocalDataSource.setCredentials(instanceId, credentials)
    }

}
