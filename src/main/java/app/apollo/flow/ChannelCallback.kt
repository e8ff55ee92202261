/*
 * Maps subscription callbacks onto a producer's channel, so the flow built in `toFlow` can emit
 * them.
 */
package app.apollo.flow

import com.apollographql.apollo.ApolloSubscriptionCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import kotlinx.coroutines.channels.ProducerScope

class ChannelCallback<T>(private val scope: ProducerScope<Response<T>>) : ApolloSubscriptionCall.Callback<T> {
    override fun onCompleted() {
        // Completion and termination both close the channel normally, which ends collection
        // without an error.
        scope.channel.close()
    }

    override fun onConnected() {

    }

    override fun onFailure(e: ApolloException) {
        // Closing with the exception makes the collector of the flow throw it.
        scope.channel.close(e)
    }

    override fun onResponse(response: Response<T>) {
        // A response that `trySend` cannot deliver, such as one after the channel has closed, is
        // dropped without suspending or throwing.
        response.runCatching { scope.channel.trySend(this) }
    }

    override fun onTerminated() {
        scope.channel.close()
    }

}
