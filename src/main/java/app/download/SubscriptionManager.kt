/*
 * Shares one stream of new conversation messages per topic among any number of collectors. The
 * first observeNewMessages call creates a shared flow, starts the subscription client and pipes
 * the current session's conversation into it, while later calls reuse that flow. If the source
 * fails, every known topic is bound again after a pause and again each time connectivity reports
 * connected. When a flow's subscriptions end, its topic and scope are dropped, and reset stops the
 * client and clears everything. One reentrant lock guards topic creation, rebinding and scope
 * replacement.
 */
package app.download

import app.source.AuthenticatedApolloClientProvider
import app.flow.MetadataSender
import app.flow.collectWithDefaults
import app.flow.subscriptionsEnded
import app.coroutines2.DispatcherProvider
import app.res.SdkLogger
import monitoring.NetworkMonitor
import app.remote.ConversationRepository
import repository.SessionDataRepository
import app.message.Message
import subscription.SubscriptionObserver
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged

class SubscriptionManager(
    private val sessionDataRepository: SessionDataRepository,
    private val conversationRepository: ConversationRepository,
    private val internetConnectionStatusChecker: NetworkMonitor,
    private val authenticatedApolloClientProvider: AuthenticatedApolloClientProvider,
    private val dispatchersProvider: DispatcherProvider,
) : SubscriptionObserver {

    enum class Topic {
        NEW_MESSAGES
    }

    /**
     * One shared flow per topic, stored star-projected, so readers cast it back to the element
     * type.
     */
    private val topics = ConcurrentHashMap<Topic, MutableSharedFlow<*>>()
    private val scope = MetadataSender()

    override fun observeNewMessages(): Flow<Message> =
        getOrCreateTopicFlow(
            topic = Topic.NEW_MESSAGES,
        )

    /**
     * Stops the client before clearing, then cancels each topic scope, so the next observe call
     * builds everything afresh.
     */
    override fun reset() {
        lock.withLock {
            val client = authenticatedApolloClientProvider.client.subscriptionClient
            client.stop()
            topics.clear()
            topicScopes.values.forEach { it.cancel() }
            topicScopes.clear()
            scope.clear()
        }
    }

    /**
     * Under the lock, two concurrent first callers cannot each create a flow and bind the source
     * twice.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> getOrCreateTopicFlow(topic: Topic): Flow<T> =
        lock.withLock {
            val flow = topics[topic]
                ?: run {
                    // With replay 0, a collector sees only messages emitted after it subscribes;
                    // up to 64 wait in the buffer, then emit suspends the source collector.
                    val newFlow = MutableSharedFlow<T>(
                        replay = 0,
                        extraBufferCapacity = 64,
                        onBufferOverflow = BufferOverflow.SUSPEND,
                    )
                    topics[topic] = newFlow
                    bindTopicFlow(topic, newFlow)
                    newFlow
                }

            (flow as Flow<T>).distinctUntilChanged()
        }

    private val topicScopes = ConcurrentHashMap<Topic, CoroutineScope>()
    /**
     * Reentrant, because bindTopicFlow takes this lock while getOrCreateTopicFlow or a rebind loop
     * already holds it.
     */
    private val lock = ReentrantLock()

    @Suppress("UNCHECKED_CAST")
    private fun <T> bindTopicFlow(topic: Topic, flow: MutableSharedFlow<T>) {
        val subscriptionManager = authenticatedApolloClientProvider.client.subscriptionClient
        subscriptionManager.start()
        val createdScope = MetadataSender(dispatchersProvider.io)
        when (topic) {
            Topic.NEW_MESSAGES -> {
                val messagesFlow =
                    conversationRepository.observeConversation(sessionDataRepository.sessionId()!!) as Flow<T>
                collectWithDefaults(
                    createdScope,
                    flowProvider = { messagesFlow },
                    onError = { throwable: Throwable ->
                        SdkLogger.debug(throwable)
                        scope.clear()
                        // Rebind every known topic after a short pause
                        scope.launch {
                            // Waits 5000 ms, that is 5 seconds, before rebinding.
                            delay(5000L)
                            lock.withLock {
                                topics.forEach { (topic, flow) ->
                                    bindTopicFlow(topic, flow)
                                }
                            }
                            scope.clear()
                        }
                        // Rebind every known topic once the connection is back
                        collectWithDefaults(
                            scope,
                            flowProvider = { internetConnectionStatusChecker.observeConnectivity() },
                            onEach = { isConnected: Boolean ->
                                if (isConnected) {
                                    lock.withLock {
                                        topics.forEach { (topic, flow) ->
                                            bindTopicFlow(topic, flow)
                                        }
                                    }
                                    scope.clear()
                                }
                            },
                        )
                    },
                    onEach = { message ->
                        flow.emit(message)
                    },
                )
                // Tear the topic down once its shared flow signals the end of its subscriptions
                collectWithDefaults(
                    createdScope,
                    flowProvider = { flow.subscriptionsEnded() },
                    onError = { throwable -> SdkLogger.debug(throwable) },
                    onEach = {
                        topics.remove(topic)
                        lock.withLock {
                            // Cancelling this topic's scope also stops this end-of-subscriptions
                            // collector and the message collector.
                            topicScopes[topic]?.cancel()
                            topicScopes.remove(topic)
                        }
                    },
                )
                // Registered last, after both collectors have been set up on the new scope.
                lock.withLock {
                    topicScopes[topic]?.cancel()
                    topicScopes[topic] = createdScope
                }
            }
        }
    }
}
