/*
 * Acts only on a false-to-true connectivity transition: it rebinds every stored topic emitter
 * under the owner's lock, then restarts outside that lock.
 */
package app.download

import kotlin.concurrent.withLock

internal class ConnectionRestoreHandler(
    private val owner: SubscriptionManager
) {

    suspend fun handle(status: Pair<Boolean, Boolean>) {
        val (prevStatus, lastStatus) = status
        if (!prevStatus && lastStatus) {
            owner.lock.withLock {
                owner.topicFlows.forEach { (topic, emitter) ->
                    owner.bindTopic(topic, emitter)
                }
            }
            owner.restarter.restart()
        }
    }
}
