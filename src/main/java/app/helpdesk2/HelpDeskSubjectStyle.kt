package app.helpdesk2

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

/**
 * Kotlin form of HelpDeskDefaults.java (compiler form, explicit composer): 24 dp below the toolbar.
 */
@Composable
fun rememberHelpDeskState(): HelpDeskSubjectScreenStyle = HelpDeskSubjectScreenStyle(24.dp)
