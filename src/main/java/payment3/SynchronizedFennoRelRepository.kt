/*
 * Wraps another token repository. Token fetches go through mutex.withLock, while order payments go
 * straight to the delegate.
 */
package payment3

import app.cache2.CacheFacade
import app.payment.blik3.BlikOneClickIdProvider
import app.payment.blik3.BlikOneClickToken
import app.payment.model.Order
import app.payment.model.PaymentAction
import app.payment.api2.PaymentApi as BlikOneClickTokenRepository

internal class SynchronizedFennoRelRepository(
    private val blikOneClickTokenRepository: BlikOneClickTokenRepository,
) : BlikOneClickTokenRepository {
    private val mutex = CacheFacade()

    override suspend fun execute(provider: BlikOneClickIdProvider): List<BlikOneClickToken> {
        return mutex.withLock {
            blikOneClickTokenRepository.execute(provider)
        }
    }

    override suspend fun executeWithOptions(
        provider: BlikOneClickIdProvider,
        order: Order,
        token: BlikOneClickToken,
    ): PaymentAction {
        // runCatching catches every Throwable, including CancellationException, and the getOrElse
        // branch rethrows it unchanged.
        return runCatching {
            blikOneClickTokenRepository.executeWithOptions(
                provider = provider,
                order = order,
                token = token,
            )
        }.getOrElse {
            // Only a failed payment calls mutex.clear(), and it does so before the exception is
            // rethrown. A successful payment leaves mutex untouched.
            mutex.clear()
            throw it
        }
    }
}
