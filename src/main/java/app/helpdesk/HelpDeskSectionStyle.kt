package app.helpdesk

import androidx.compose.runtime.Composable
import app.resources2.ColorConstants

/**
 * Kotlin form of HelpDeskSectionStyleKt.java (compiler form, explicit composer): the section
 * screen's rows end in the end icon. A new instance on every call; compare styles with equals.
 */
@Composable
fun rememberHelpDeskSectionScreenStyle(): HelpDeskSectionScreenStyle = HelpDeskSectionScreenStyle(ColorConstants.endIcon)
