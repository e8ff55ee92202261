package app.model

import app.checkout5.FlowSource

/**
 * Kotlin form of TimestampedEntity.java (its implementers override it with properties): a payment
 * state that remembers when its payment was created (null until then).
 */
interface TimestampedEntity : FlowSource {
    var paymentCreatedAt: Long?
}
