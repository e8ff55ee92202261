/*
 * Wraps the store API's contact-email call: send packs the form fields into one request object and
 * returns whatever the API call returns.
 */
package fetchers

import app.network3.StoreApi
import com.prirovan.core.data.net.CoreApiContactFormRequest

/**
 * Sends the help-desk contact form (helpdesk/contact/email).
 */
open class ChatFetcher(
    private val api: StoreApi
) {
    /**
     * orderId may be null when the message concerns no order, and it is passed on as given.
     */
    suspend fun send(fullName: String, authorEmail: String, subjectId: Long, message: String, orderId: String?) =
        api.sendContactEmail(
            CoreApiContactFormRequest(
                name = fullName,
                email = authorEmail,
                subject = subjectId,
                content = message,
                orderId = orderId,
            )
        )
}
