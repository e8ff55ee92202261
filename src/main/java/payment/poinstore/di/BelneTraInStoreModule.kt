/*
 * Wires the in-store payment pieces together by hand: each function builds a new instance from the
 * dependencies it is given and keeps nothing. The two repository builders supply the
 * PaymentRedirectFetcher and PaidOrderStore implementations. Their results go into createViewModel
 * along with the scope, error handling, guard, user id provider and saved state, so the
 * repositories must be built before the view model.
 */
package payment.poinstore.di

import common.result.ExceptionHandler
import kotlinx.coroutines.CoroutineScope
import app.payment.api.PaymentApi
import app.payment.ui.BelneTraInStoreSavedStateHandle
import app.payment.ui.BelneTraInStoreViewModel
import app.payment.redirect.PaidOrderStore
import app.payment.redirect.PaymentRedirectFetcher
import app.payment.guard.BelneTraInStoreGuard
import app.payment.data.BelneTraInStoreRepository
import app.payment.data.BelneTraInStoreTermsRepository
import network.SignedInUserIdProvider
import app.valvaza.model.ScopedStorage

object BelneTraInStoreModule {

    /**
     * PaymentRedirectFetcher is the implementation behind BelneTraInStoreRepository.
     */
    fun createRepository(
        paymentApi: PaymentApi,
    ): BelneTraInStoreRepository = PaymentRedirectFetcher(paymentApi)

    fun createTermsRepository(
        storage: ScopedStorage,
    ): BelneTraInStoreTermsRepository = PaidOrderStore(storage)

    fun createViewModel(
        scope: CoroutineScope,
        exceptionHandler: ExceptionHandler,
        belneTraInStoreGuard: BelneTraInStoreGuard,
        signedInUserIdProvider: SignedInUserIdProvider,
        belneTraInStoreRepository: BelneTraInStoreRepository,
        belneTraInStoreTermsRepository: BelneTraInStoreTermsRepository,
        belneTraInStoreSavedStateHandle: BelneTraInStoreSavedStateHandle,
    ): BelneTraInStoreViewModel {
        // Arguments are passed by position, so this order has to match the view model
        // constructor's parameter order.
        return BelneTraInStoreViewModel(
            scope,
            exceptionHandler,
            belneTraInStoreGuard,
            signedInUserIdProvider,
            belneTraInStoreRepository,
            belneTraInStoreTermsRepository,
            belneTraInStoreSavedStateHandle
        )
    }
}
