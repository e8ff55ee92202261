package app.coroutines

/** A check that suspends until it knows its answer. */
interface SuspendableAction {
    suspend fun execute(): Boolean
}
