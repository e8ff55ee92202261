package app.flow

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren

/**
 * A coroutine scope the chat SDK's managers own and reuse: [cancel] and [clear] stop what it runs
 * (its supervisor job stays, so it can launch again); one failing child does not cancel the others.
 */
class MetadataSender(context: CoroutineContext = Dispatchers.Default) : CoroutineScope {

    private val job = SupervisorJob()

    override val coroutineContext: CoroutineContext = context + job

    fun cancel() = job.cancelChildren()

    fun clear() = job.cancelChildren()
}
