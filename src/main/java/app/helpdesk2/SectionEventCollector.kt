/*
 * Turns each contact-section event into a UI callback. An Error event becomes a string resource id
 * passed to onErrorMessage, and a Loaded event hands its section to navToContactSection. emit
 * delegates to a non-suspending helper, so both callbacks run on the collecting coroutine.
 */
package app.helpdesk2

import com.prirovan.core.data.CoreContactSection
import app.presentation.utils.getErrorRes
import kotlinx.coroutines.flow.FlowCollector

internal class SectionEventCollector(
    private val onErrorMessage: (Int) -> Unit,
    private val navToContactSection: (CoreContactSection) -> Unit,
) : FlowCollector<ContactSectionsViewModel.PhoneContactEvent> {
    override suspend fun emit(value: ContactSectionsViewModel.PhoneContactEvent) {
        collectEvent(value)
    }

    private fun collectEvent(event: ContactSectionsViewModel.PhoneContactEvent) {
        when (event) {
            is ContactSectionsViewModel.PhoneContactEvent.Error -> {
                onErrorMessage(getErrorRes(event.error))
            }

            is ContactSectionsViewModel.PhoneContactEvent.Loaded -> {
                navToContactSection(event.phoneContactSection)
            }
        }
    }
}
