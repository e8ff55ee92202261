package payment.result2

import com.weltetro.payment.common.application.exception.UnexpectedPaymentActivityException
import app.payment.model.PaymentResult2 as PaymentResult
import java.util.concurrent.ConcurrentLinkedQueue

class PaymentResultBroker : PaymentRequest {

    private val listeners = ConcurrentLinkedQueue<PaymentCallback>()
    
    private val pendingResults = ConcurrentLinkedQueue<PaymentResult>()

    /**
     * A result is offered to every listener, so each listener that accepts it handles it; it is
     * queued only when no listener consumed it.
     */
    override fun dispatch(result: PaymentResult) {
        var handled = false
        
        for (listener in listeners) {
            if (deliver(listener, result)) {
                handled = true
            }
        }
        
        if (!handled) {
            pendingResults.add(result)
        }
    }

    override fun addListener(listener: PaymentCallback) {
        listeners.add(listener)
        // Replaying after adding hands results dispatched before any matching listener existed to
        // the new one; consumed ones leave the queue.
        replayPending(listener)
    }

    override fun removeListener(listener: PaymentCallback) {
        listeners.remove(listener)
    }

    override fun clearListeners() {
        listeners.clear()
    }

    override fun clear() {
        clearListeners()
        pendingResults.clear()
    }

    override fun hasPendingResults(): Boolean = pendingResults.isNotEmpty()

    /**
     * Deliver a single [result] to a [listener], applying message/type filtering.
     *
     * @return `true` if this listener consumed the result, `false` otherwise.
     */
    private fun deliver(listener: PaymentCallback, result: PaymentResult): Boolean {
        // Undefined results → consumed as errors immediately
        if (result is PaymentResult.Undefined) {
            // Any listener consumes an undefined result, so it is queued only when there are no
            // listeners; each listener gets its own error.
            listener.onError(UnexpectedPaymentActivityException(result.message))
            return true
        }

        // Message filtering: the result's message must match the listener's
        if (result is PaymentResult.MessageHolder) {
            val listenerMessage = listener.getMessage()
            val resultMessage = result.message
            // A message mismatch skips the type check, so the result stays pending for a listener
            // whose message matches.
            if (resultMessage != listenerMessage) {
                return false
            }
        }

        // Type-safe dispatch
        if (listener.accepts(result)) {
            listener.handle(result)
            return true
        }

        return false
    }

    /**
     * Attempt to replay all pending results to a newly added [listener].
     * Results that are consumed are removed from the queue.
     */
    fun replayPending(listener: PaymentCallback) {
        val iterator = pendingResults.iterator()
        val consumed = mutableListOf<PaymentResult>()
        
        while (iterator.hasNext()) {
            val result = iterator.next()
            if (deliver(listener, result)) {
                consumed.add(result)
            }
        }
        
        // Remove all consumed results from the pending queue
        for (result in consumed) {
            // Each remove deletes one element equal to the result, so equal results consumed twice
            // both leave the queue.
            pendingResults.remove(result)
        }
    }
}
