/*
 * Keeps a registry of payment methods for each payment request and answers teaser questions from
 * it, while launching, polling and result handling are left to the shared container. refreshState
 * and startPayment rebuild the registry from whitelisted providers and replace it as a whole. The
 * teaser queries and submitOrder read whichever registry was stored last, starting from the empty
 * one. Query failures are reported and turned into a fallback value. The two rebuilds rethrow
 * cancellation and wrap any other failure as a payment domain exception. registerActivity hands
 * the activity's result launcher to the container, and results come back through
 * handlePaymentViewResult.
 */
package app.payment.viewflow

import androidx.activity.ComponentActivity
import app.checkout5.FlowSource
import app.payment.model.PaymentResult2
import payment.result.registerPaymentViewResult
import paymentview.ComponentPaymentView
import app.featureflags.AvailableSwitchProvider
import app.payment.api.PaymentApi
import obderex.PaymentContainer
import app.payment.model.OneClickFlag
import app.payment.model.PaymentDataReceived
import app.payment.model.PaymentRequest
import app.payment.model.PaymentMethodReceived
import app.payment.model.PrePaymentDataReceived
import app.payment.model.orDefault
import app.payment.handlers.PaymentMethodCheckHandler
import app.payment.handlers.PaymentMethodProvider
import payment.createWhitelistedPaymentProviders
import app.payment6.PaymentCountProvider
import app.payment6.PaymentProvider
import app.payment.polling.WaitForPaymentOptions
import app.valvaza.model.ScopedStorage
import app.teaser2.EmptyTeasers
import app.teaser2.StoredItemRepository
import app.teaser2.sorted
import app.teaser3.TeaserSortPolicy
import common.result.reportFailure
import common.result.toPaymentDomainException
import payment.validation.isValid
import payment.wiring.PaymentModule
import payments.methods.PaymentMethodProviderRegistry
import app.payment.guard.BelneTraInStoreGuard
import app.payment.ui.BelneTraInStoreSavedStateHandle
import app.payment.ui.PaymentViewModel
import common.result.ExceptionHandler
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import network.SignedInUserIdProvider
import payment.poinstore.di.BelneTraInStoreModule

class PaymentRepository(
    private val paymentApi: PaymentApi,
    private val storage: ScopedStorage,
    private val commonContainer: PaymentContainer,
    private val paymentProviderLogoResourceSwitch: PaymentCountProvider,
    private val paymentMethodTeaserSortStrategy: TeaserSortPolicy,
    private val paymentProviderAvailableSwitch: PaymentProvider,
) : FeatureFlags {
    /**
     * Only refreshState and startPayment assign this, and each replaces the whole registry rather
     * than changing it in place.
     */
    private var state = PaymentMethodProviderRegistry.empty()

    /**
     * Exposed straight from the launcher, so collectors observe the launcher's own state and
     * events.
     */
    override val stateFlow = commonContainer.paymentLauncher.state

    override val events = commonContainer.paymentLauncher.events

    /**
     * Cancels only the launcher; the stored registry stays as it is.
     */
    override fun reset() {
        commonContainer.paymentLauncher.cancel()
    }

    override fun isTeaserPayable(
        scope: PaymentRequest,
        teaserId: String,
        prePaymentDataReceived: PrePaymentDataReceived?,
    ): Boolean {
        // Only failures go through reporting; every successful branch returns directly.
        return runCatching {
            // A teaser unknown in this scope is not payable, and one without a check handler is
            // payable without validation. Otherwise the pre-payment data decides, or its default
            // when null. Any exception yields false.
            when (val handler = state.getProvider(scope).findPaymentMethod(teaserId)) {
                null -> return false
                !is PaymentMethodCheckHandler -> return true
                else -> return handler.validate(prePaymentDataReceived.orDefault()).isValid()
            }
        }.reportFailure().getOrDefault(false)
    }

    override fun loadTeasers(scope: PaymentRequest): StoredItemRepository = runCatching {
        // The order comes from the injected sort policy. On failure, callers get EmptyTeasers
        // instead of an exception.
        state.getProvider(scope).sorted(paymentMethodTeaserSortStrategy)
    }.reportFailure().getOrElse { EmptyTeasers() }

    /**
     * Each map value is either a ready list of methods or null. For example, an order request with
     * null gets its methods fetched, while a non-order request with null gets an empty list.
     * Cancellation is rethrown before reporting, so coroutine cancellation is neither reported nor
     * wrapped.
     */
    override suspend fun refreshState(preferenceStore: Map<PaymentRequest, Any?>) = runCatching {
        val allProviders = createWhitelistedPaymentProviders(
            paymentApi = this.paymentApi,
            commonContainer = this.commonContainer,
            paymentProviderWhitelist = AvailableSwitchProvider(paymentProviderAvailableSwitch),
        )
        // A scope given without its methods (null) is an order: its methods are fetched.
        val methodsByRequest = preferenceStore.mapValues { (scope, methods) ->
            @Suppress("UNCHECKED_CAST")
            methods as? List<PaymentMethodReceived> ?: (scope as? PaymentRequest.OrderPaymentRequest)?.let {
                // The order's currency is what is passed for this lookup.
                commonContainer.orderRepository.getOrderPaymentMethods(it.orderId, it.paymentAmount.currency)
            }.orEmpty()
        }
        // Disabled methods are kept here, unlike in startPayment, which excludes them.
        state = allProviders.fetchAllPaymentMethods(methodsByRequest, excludeDisabled = false)
    }.onFailure { if (it is CancellationException) throw it }.reportFailure().getOrElse { throw it.toPaymentDomainException() }

    /**
     * Any failure other than cancellation counts as an unverified payment.
     */
    override suspend fun verifyPayment(waitForPaymentOptions: WaitForPaymentOptions): Boolean = runCatching {
        commonContainer.waitForPayment.waitForPayment(waitForPaymentOptions)
    }.onFailure { if (it is CancellationException) throw it }.reportFailure().getOrDefault(false)

    /**
     * Null both when the teaser is unknown in this scope and when the lookup throws.
     */
    override fun getTeaserAmount(scope: PaymentRequest, teaserId: String): OneClickFlag? = runCatching {
        state.getProvider(scope).findPaymentMethod(teaserId)?.paymentMethodVital?.analytic
    }.reportFailure().getOrNull()

    /**
     * Returns the method config's id. It is null on a missing method, a missing config or a
     * failure.
     */
    override fun getTeaserLabel(scope: PaymentRequest, teaserId: String): String? = runCatching {
        state.getProvider(scope).findPaymentMethod(teaserId)?.paymentMethodVital?.config?.id
    }.reportFailure().getOrNull()

    /**
     * Each call builds new repositories from this class's API and storage, so view models do not
     * share those repositories through this class.
     */
    override fun createBelneTraInStoreViewModel(
        scope: CoroutineScope,
        signedInUserIdProvider: SignedInUserIdProvider,
        exceptionHandler: ExceptionHandler,
        belneTraInStoreGuard: BelneTraInStoreGuard,
        belneTraInStoreSavedStateHandle: BelneTraInStoreSavedStateHandle,
    ): PaymentViewModel = BelneTraInStoreModule.createViewModel(
        scope,
        exceptionHandler,
        belneTraInStoreGuard,
        signedInUserIdProvider,
        BelneTraInStoreModule.createRepository(paymentApi),
        BelneTraInStoreModule.createTermsRepository(storage),
        belneTraInStoreSavedStateHandle,
    )

    /**
     * Same shape as isTeaserPayable, but validation applies only to PaymentMethodProvider handlers
     * and checks the payment instrument data.
     */
    override fun isPaymentMethodValid(
        scope: PaymentRequest,
        teaserId: String,
        paymentInstrumentRequest: PaymentDataReceived?,
    ): Boolean {
        // Only failures go through reporting; every successful branch returns directly.
        return runCatching {
            when (val handler = state.getProvider(scope).findPaymentMethod(teaserId)) {
                null -> return false
                !is PaymentMethodProvider -> return true
                else -> return handler.validate(paymentInstrumentRequest.orDefault()).isValid()
            }
        }.reportFailure().getOrDefault(false)
    }

    override fun registerActivity(activity: ComponentActivity) {
        // Payment view results for this activity are routed to handlePaymentViewResult.
        val launcher = activity.registerPaymentViewResult(::handlePaymentViewResult)
        // The container receives a view that bundles the package name, the launcher and the shared
        // event handler.
        commonContainer.paymentActivityWrapperProvider.deliver(
            ComponentPaymentView(
                activity.packageName,
                launcher,
                commonContainer.paymentViewEventHandler,
            ),
        )
    }

    /**
     * Like refreshState, but for one order only. The new registry is built from a map that holds
     * just this request, with disabled methods excluded.
     */
    override suspend fun startPayment(orderPaymentRequest: PaymentRequest.OrderPaymentRequest) = runCatching {
        val allProviders = createWhitelistedPaymentProviders(
            paymentApi = this.paymentApi,
            commonContainer = this.commonContainer,
            paymentProviderWhitelist = AvailableSwitchProvider(paymentProviderAvailableSwitch),
        )

        val order = commonContainer.orderRepository.getOrderPaymentMethods(
            orderId = orderPaymentRequest.orderId,
            lang = orderPaymentRequest.paymentAmount.currency,
        )

        state = allProviders.fetchAllPaymentMethods(
            mapOf<PaymentRequest, List<PaymentMethodReceived>>(orderPaymentRequest to order),
            excludeDisabled = true,
        )
    }.onFailure { if (it is CancellationException) throw it }.reportFailure().getOrElse { throw it.toPaymentDomainException() }

    override fun submitOrder(
        scope: PaymentRequest,
        teaserId: String,
        orderId: String,
        paymentInstrumentRequest: PaymentDataReceived?,
    ) {
        // A new status provider is created per call and given the registry's provider for this
        // scope.
        PaymentModule.createPaymentStatusProvider(commonContainer).onResult(
            orderId,
            teaserId,
            paymentInstrumentRequest.orDefault(),
            state.getProvider(scope),
        )
    }

    private fun handlePaymentViewResult(
        paymentResult: PaymentResult2,
        resumableState: FlowSource?,
    ) {
        val handler = commonContainer.paymentViewResultHandler
        // The lock is read before dispatch, so a lock taken during dispatch does not stop the
        // resume below.
        val busy = commonContainer.paymentBus.isLocked()
        handler.dispatch(paymentResult)
        // Resume the interrupted payment only while nothing else holds the lock and a result is awaited.
        if (!busy && resumableState != null && handler.hasPendingResults()) {
            // A new repository is created for each resumption and continues from the interrupted
            // flow's state.
            PaymentModule.createPaymentRepository(commonContainer, paymentApi).handlePaymentState(resumableState)
        }
    }
}
