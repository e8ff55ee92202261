/*
 * Maps a topic-row deep-link destination to HelpDeskArgs. Row 1 becomes index 0, and a null row
 * stays null.
 */
package app.components

import com.prirovan.app.presentation.dashboard.account.helpdesk.HelpDeskArgs
import app.core.DeepLinkHandler.Destination

fun Destination.TopicRowDestination.toHelpDeskArgs(): HelpDeskArgs {
    return HelpDeskArgs(
        categoryId = this.topic,
        index = this.row?.minus(1)
    )
}
