package app.download

import app.flow.UNSET
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class ConnectionStatusFlow(
    private val owner: SubscriptionManager
) {

    suspend operator fun invoke(): Flow<Pair<Boolean, Boolean>> {
        val statuses = owner.connectivity.observe()
        return flow {
            // Pairs each status with the one before it; the first status only seeds the previous value
            var previous: Any? = UNSET
            statuses.collect { status ->
                val last = previous
                if (last !== UNSET) {
                    // The cast assumes every status is a Boolean; pairs are (previous, current),
                    // so N statuses yield N-1 pairs.
                    emit(last as Boolean to status)
                }
                previous = status
            }
        }
    }
}
