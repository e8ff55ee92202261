/*
 * Styling values for the help-desk subject screen, holding the toolbar's bottom padding.
 */
package app.helpdesk2

import androidx.compose.ui.unit.Dp

data class HelpDeskSubjectScreenStyle(
    val toolbarBottomPadding: Dp,
)
