/*
 * Collects contact-section events from the shared flow by passing both callbacks into a
 * SectionEventCollector, suspending until the collecting coroutine is cancelled.
 */
package app.helpdesk2

import com.prirovan.core.data.CoreContactSection
import kotlinx.coroutines.flow.SharedFlow

@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun SharedFlow<ContactSectionsViewModel.PhoneContactEvent>.collectSectionEventsJob(
    noinline onErrorMessage: (Int) -> Unit,
    noinline navToContactSection: (CoreContactSection) -> Unit,
) {
    collect(
        SectionEventCollector(
            onErrorMessage = onErrorMessage,
            navToContactSection = navToContactSection,
        )
    )
}
