package app.payment.flow2

/**
 * The Kotlin form of PaymentOutcome.java (sealed, so a when over it is exhaustive). Every outcome
 * is a single instance, grouped under Decision or Step; compare them by identity.
 */
sealed interface PaymentOutcome {
    sealed interface Decision : PaymentOutcome {
        class Accept private constructor() : Decision {
            companion object {
                @JvmField
                val instance = Accept()
            }
        }

        class Reject private constructor() : Decision {
            companion object {
                @JvmField
                val instance = Reject()
            }
        }

        class Defer private constructor() : Decision {
            companion object {
                @JvmField
                val instance = Defer()
            }
        }
    }

    sealed interface Step : PaymentOutcome {
        class Confirm private constructor() : Step {
            companion object {
                @JvmField
                val instance = Confirm()
            }
        }

        class Cancel private constructor() : Step {
            companion object {
                @JvmField
                val instance = Cancel()
            }
        }
    }
}
