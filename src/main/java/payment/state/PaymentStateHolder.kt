/*
 * Runs payments in a background coroutine scope and reports them in two ways: state is Running
 * while a payment is awaited and Idle afterwards, and events receives one PaymentOutcome per
 * start. startPayment starts the runner as a Deferred, plus a second coroutine that awaits it and
 * emits the outcome. cancel cancels that Deferred.
 */
package payment.state

import app.payment.model.PaymentOutcome
import app.payment.model.PaymentState
import common.result.unwrap as payuUnwrap
import common.result.toPaymentDomainException
import flowutil.emitWhenSubscribed
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Internal implementation of [PaymentStateStore].
 * Manages a payment execution lifecycle using coroutines.
 */
internal class PaymentStateHolder(
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : PaymentStateStore {

    /**
     * SupervisorJob keeps one failing child from cancelling the whole scope and with it every
     * later payment.
     */
    private val scope: CoroutineScope =
        CoroutineScope(SupervisorJob() + dispatcher)

    /**
     * Holds only the Deferred from the latest startPayment; an earlier run is not cancelled when
     * this reference is replaced.
     */
    private var job: Job? = null

    private val mutableState = MutableStateFlow<PaymentState>(PaymentState.Idle)

    override val state: StateFlow<PaymentState> =
        mutableState.asStateFlow()

    private val mutableEvents = MutableSharedFlow<PaymentOutcome>()

    override val events: SharedFlow<PaymentOutcome> =
        mutableEvents.asSharedFlow()

    override fun cancel() {
        val current = job
        // An already cancelled job is skipped. After a cancel, the awaiting coroutine sees a
        // CancellationException and reports Aborted.
        if (current != null && !current.isCancelled) {
            runCatching { current.cancel() }.payuUnwrap()
        }
    }

    override fun startPayment(
        orderId: String,
        paymentRunner: suspend () -> PaymentOutcome,
    ) {
        // A failure in the runner is caught here and turned into an Error outcome that carries the
        // order id.
        val deferred = scope.async {
            runCatching {
                paymentRunner()
            }.payuUnwrap().getOrElse { throwable ->
                PaymentOutcome.Error(
                    orderId = orderId,
                    causedBy = throwable.toPaymentDomainException(),
                )
            }
        }

        scope.launch {
            val outcome = awaitPaymentResult(
                deferred = deferred,
                orderId = orderId,
            )

            mutableEvents.emitWhenSubscribed(outcome)
        }

        // The job is assigned only after both coroutines have started, so a cancel issued before
        // this line does not reach the new run.
        job = deferred
    }

    private suspend fun awaitPaymentResult(
        deferred: Deferred<PaymentOutcome>,
        orderId: String,
    ): PaymentOutcome {
        return runCatching {
            // Running is set just before the await, and the also block resets the state to Idle
            // whichever outcome is returned, including Aborted and Error.
            mutableState.value = PaymentState.Running(orderId)
            deferred.await()
        }.payuUnwrap().getOrElse { throwable ->
            when (throwable) {
                is CancellationException ->
                    PaymentOutcome.Aborted(orderId)

                else ->
                    PaymentOutcome.Error(
                        orderId = orderId,
                        causedBy = throwable.toPaymentDomainException(),
                    )
            }
        }.also {
            mutableState.value = PaymentState.Idle
        }
    }
}
