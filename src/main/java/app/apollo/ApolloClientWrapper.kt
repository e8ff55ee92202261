package app.apollo

import app.apollo.flow.await
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.ApolloSubscriptionCall
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.Subscription
import com.apollographql.apollo.internal.subscription.SubscriptionManager
import com.apollographql.apollo.subscription.OnSubscriptionManagerStateChangeListener
import com.apollographql.apollo.subscription.SubscriptionManagerState
import com.apollographql.apollo.subscription.SubscriptionTransport
import okhttp3.OkHttpClient

/**
 * The chat's Apollo client with the calls its repositories make: a mutation or a query awaited,
 * a subscription started. Built by [builder] with the chat server's URL, its WebSocket transport
 * (authenticated client only) and the OkHttp client.
 */
class ApolloClientWrapper private constructor(private val apolloClient: ApolloClient) {

    /** The subscription manager of the WebSocket transport; stopped when the client is dropped. */
    val subscriptionClient: SubscriptionManager
        get() = apolloClient.subscriptionManager

    /** The state of the subscriptions' WebSocket connection. */
    val subscriptionManagerState: SubscriptionManagerState
        get() = apolloClient.subscriptionManagerState

    fun addStateListener(onStateChanged: (SubscriptionManagerState, SubscriptionManagerState) -> Unit) =
        apolloClient.addOnSubscriptionManagerStateChangeListener(OnSubscriptionManagerStateChangeListener(onStateChanged))

    suspend fun <D : Operation.Data, T, V : Operation.Variables> await(mutation: Mutation<D, T, V>): Response<T> =
        apolloClient.mutate(mutation).await()

    suspend fun <D : Operation.Data, T, V : Operation.Variables> awaitQuery(query: Query<D, T, V>): Response<T> =
        apolloClient.query(query).await()

    fun <D : Operation.Data, T, V : Operation.Variables> subscribe(subscription: Subscription<D, T, V>): ApolloSubscriptionCall<T> =
        apolloClient.subscribe(subscription)

    class Builder internal constructor() {
        private val builder = ApolloClient.builder()

        fun endpoint(url: String) = apply { builder.serverUrl(url) }

        fun newsletterEvent(factory: SubscriptionTransport.Factory) = apply { builder.subscriptionTransportFactory(factory) }

        fun httpClient(client: OkHttpClient) = apply { builder.okHttpClient(client) }

        fun build() = ApolloClientWrapper(builder.build())
    }

    companion object {
        fun builder() = Builder()
    }
}
