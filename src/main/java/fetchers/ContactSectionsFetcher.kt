/*
 * Fetches the whole list of contact sections from the store API and maps the network list to core
 * models in one step.
 */
package fetchers

import app.network3.StoreApi
import com.prirovan.core.data.CoreContactSection
import com.prirovan.core.data.mapToCoreContactSections

/**
 * Loads the help-desk contact sections (helpdesk/contact).
 */
open class ContactSectionsFetcher(
    private val api: StoreApi
) {
    suspend fun getContactSections(): List<CoreContactSection> =
        api.getContactSections().mapToCoreContactSections()
}
