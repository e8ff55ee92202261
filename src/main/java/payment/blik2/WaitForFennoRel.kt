package payment.blik2

import app.model.TimestampedEntity

/**
 * Waits until the BLIK payment of the state's order is confirmed in the buyer's banking app;
 * throws when it is not.
 */
interface WaitForFennoRel {
    suspend fun startFennoRel(timestampedEntity: TimestampedEntity)
}
