package app.model

/**
 * Kotlin form of NamedEntity.java (its implementers override it with properties): a BLIK payment
 * state, with the code the buyer entered.
 */
interface NamedEntity : TimestampedEntity {
    val blikCode: String
}
