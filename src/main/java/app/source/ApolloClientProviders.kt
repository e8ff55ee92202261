package app.source

import app.apollo.ApolloClientWrapper

/** Gives the chat's Apollo client that signs its requests (and has the WebSocket transport). */
interface AuthenticatedApolloClientProvider {
    val client: ApolloClientWrapper

    fun clear()
}

/** Gives the chat's Apollo client for calls made before sign-in (sign-up, sign-in). */
interface NotAuthenticatedApolloClientProvider {
    val client: ApolloClientWrapper

    fun clear()
}
