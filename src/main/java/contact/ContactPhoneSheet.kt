/*
 * Lays out the phone option's sheet as one column padded above the navigation bar: the title, then
 * HTML text and a number button, each shown only when present.
 */
package contact

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.components.optionButton
import app.core.dialPhone
import app.html.HtmlModifiedParams
import app.media.StringText
import app.error.LppError
import app.ui.theme2.SnackbarManager
import app.ui.theme2.ThemeProvider
import com.prirovan.core.data.CoreContactSection
import htmltext.HtmlText

/**
 * The phone contact option of a help-desk subject: its title, its text, and its number, which a tap
 * opens in the dialler (an error snackbar when no dialler is there).
 */
@Composable
fun ContactPhoneSheet(contactSection: CoreContactSection, snackManager: SnackbarManager) {
    // Captured during composition for the dial call the button makes later.
    val context = LocalContext.current
    Column(modifier = Modifier.fillMaxWidth().navigationBarsPadding().padding(bottom = 16.dp)) {
        StringText(
            text = contactSection.title,
            style = ThemeProvider.currentTypography.title,
            color = ThemeProvider.currentColors.textPrimary,
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 24.dp, bottom = 8.dp),
            testTag = "phoneSheetTitleLabel",
        )
        // The content is HTML, drawn by HtmlText in the secondary text colour and body style.
        contactSection.content?.let { content ->
            HtmlText(
                modifier = Modifier.padding(horizontal = 16.dp),
                text = content,
                textColor = ThemeProvider.currentColors.textSecondary,
                params = HtmlModifiedParams(ThemeProvider.currentColors.textSecondary, ThemeProvider.currentTypography.body),
                tag = "phoneSheetContentLabel",
            )
        }
        // runCatching catches any exception that dialPhone throws, such as a missing dialler, and
        // shows the generic error snackbar instead.
        contactSection.phoneNumber?.let { phoneNumber ->
            optionButton(
                text = phoneNumber,
                onClick = {
                    runCatching { context.dialPhone(phoneNumber) }
                        .onFailure { snackManager.showError(LppError.Generic) }
                },
                testTag = "phoneCell",
                labelTestTag = "phoneLabel",
            )
        }
    }
}
