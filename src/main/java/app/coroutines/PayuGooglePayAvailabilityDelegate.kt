/*
 * Wraps another availability action and serves its Boolean through a TtlCache, running the wrapped
 * execute only when getOrLoad needs to load a value.
 */
package app.coroutines

import app.cache2.TtlCache

class PayuGooglePayAvailabilityDelegate(
    private val payuGooglePayPblAvailabilityProvider: SuspendableAction
) : SuspendableAction {
    private val scope = TtlCache<Boolean>()

    override suspend fun execute(): Boolean {
        return scope.getOrLoad {
            payuGooglePayPblAvailabilityProvider.execute()
        }
    }
}
