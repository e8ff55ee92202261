/*
 * Lays out three title-value rows in a padded column: date, status and number. Each row comes from
 * HeaderRow, which draws the title in the secondary text colour and lets it take the remaining
 * width, so the value sits at the row's end.
 */
package views

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.media.StringText
import app.ui.theme2.ThemeProvider

/** The head of a return's details: its date, its status (in the status colour) and its number, each under its title. */
@Composable
fun ReturnHeader(
    dateTitle: String,
    dateTitleTag: String?,
    date: String,
    dateTag: String?,
    statusTitle: String,
    statusTitleTag: String?,
    status: String,
    statusTag: String?,
    statusColor: Color,
    numberTitle: String,
    number: String,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        HeaderRow(dateTitle, dateTitleTag, date, dateTag, ThemeProvider.currentColors.textPrimary)
        // Only the status value takes a colour chosen by the caller; the date and number values
        // use textPrimary.
        HeaderRow(statusTitle, statusTitleTag, status, statusTag, statusColor)
        // The number row gets no test tags, so tests cannot find its title or value by tag.
        HeaderRow(numberTitle, null, number, null, ThemeProvider.currentColors.textPrimary)
    }
}

@Composable
private fun HeaderRow(title: String, titleTag: String?, value: String, valueTag: String?, valueColor: Color) {
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
        StringText(text = title, style = ThemeProvider.typography.body, color = ThemeProvider.currentColors.textSecondary,
            modifier = Modifier.weight(1f), testTag = titleTag)
        StringText(text = value, style = ThemeProvider.typography.body, color = valueColor, testTag = valueTag)
    }
}
