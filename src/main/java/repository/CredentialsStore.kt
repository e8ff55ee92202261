package repository

import app.message.Credentials

/** The chat user's credentials and sign-in token, kept per chat instance id. */
interface CredentialsStore {
    fun getCredentials(instanceId: String): Credentials

    fun clearCredentials(instanceId: String)

    fun getToken(instanceId: String): String

    fun setCredentials(instanceId: String, credentials: Credentials)
}
