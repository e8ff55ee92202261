package usecases

import app.network3.StoreApi
import com.prirovan.core.data.CoreHelpDeskSection
import com.prirovan.core.data.mapToCoreHelpDeskSection

/**
 * Loads the help-desk sections with their subjects (helpdesk/general).
 */
class GetHelpDeskSectionsUseCase(
    private val api: StoreApi
) {
    suspend fun getHelpDeskSections(): List<CoreHelpDeskSection> =
        api.getHelpDeskSections().mapToCoreHelpDeskSection()
}
