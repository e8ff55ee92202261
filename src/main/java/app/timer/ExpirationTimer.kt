package app.timer

import time.Clock
import payment.wiring.PaymentModule

/**
 * Helps to check lifetime of objects based on given expiration duration and current time from given clock.
 */
class ExpirationTimer(
    private val durationMillis: Long = CODE_VALIDITY_MS,
    private val clock: Clock = PaymentModule.createClock(),
) : Connectable {

    /**
     * Stays null until connect runs, so a fresh timer reports not connected.
     */
    private var expiresAt: Long? = null

    /**
     * Each call restarts the full window from the current clock time.
     */
    override fun connect() {
        expiresAt = clock.now() + durationMillis
    }

    override fun isConnected(): Boolean {
        // Uses a strict comparison, so at the exact expiry instant the timer already counts as
        // expired.
        return expiresAt?.let { it > clock.now() } == true
    }

    companion object {
        private const val CODE_VALIDITY_MS = 2 * 60_000L // 120 seconds
    }
}
