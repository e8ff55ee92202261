package tokens

import app.payment.model.PaymentAmount
import method.AuthToken2

/**
 * A method whose payable children are known only once resolved for the amount (e.g. PayU's
 * pay-by-link banks).
 */
interface AsyncAuthToken : AuthToken2 {
    suspend fun resolve(amount: PaymentAmount): List<AuthToken2>
}
