/*
 * Sends newsletter updates through the repository. One variant also returns a refreshed, tracked
 * customer.
 */
package account.user

import com.weltetro.user.api.request.NewsletterRequest
import app.user2.UserRepository
import com.prirovan.core.data.CoreCustomer

class NewsletterSubscriber(
    private val userDomain: UserRepository,
    private val refreshUserUseCase: QuamerioUserRefresher,
) {
    suspend fun refreshAfterNewsletter(): CoreCustomer {
        // Sends a request with a null email, then returns the customer from
        // QuamerioUserRefresher.refreshUser.
        userDomain.updateNewsletter(NewsletterRequest(null))
        return refreshUserUseCase.refreshUser()
    }

    suspend fun subscribeNewsletter(email: String?) {
        userDomain.updateNewsletter(NewsletterRequest(email))
    }
}
