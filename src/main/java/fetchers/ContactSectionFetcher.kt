/*
 * Fetches one contact section by its id from the store API and maps the network model to the core
 * model before returning it.
 */
package fetchers

import app.network3.StoreApi
import com.prirovan.core.data.CoreContactSection
import com.prirovan.core.data.mapToCoreContactSection

/**
 * Loads one help-desk contact section (helpdesk/contact/{id}).
 */
open class ContactSectionFetcher(
    private val api: StoreApi
) {
    suspend fun getContactSection(sectionId: Long): CoreContactSection =
        api.getContactSection(sectionId).mapToCoreContactSection()
}
