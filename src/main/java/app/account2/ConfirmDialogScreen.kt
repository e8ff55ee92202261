/*
 * Shows a bottom-sheet confirmation for removing the account and, when the button is tapped,
 * navigates back while handing true to the previous destination through the result navigator.
 * ConfirmDialog only wires that callback, and DialogContent lays out the title, description and
 * single button. Only the confirm button produces a result here; this code never sends false.
 */
package app.account2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.media.SpacerHeight
import app.media.StringText
import app.resources2.R
import app.sheet.SheetContainer
import app.ui.button.TextButtons.filledButton
import app.ui.theme2.ThemeProvider
import com.ramcosta.composedestinations.result.ResultBackNavigator

@Composable
fun ConfirmDialog(resultPusher: ResultBackNavigator<Boolean>) {

    // Kept as a plain lambda so DialogContent knows nothing of navigation; every tap calls
    // navigateBack again with true.
    val pushConfirmed = {
        resultPusher.navigateBack(
            result = true
        )
    }

    DialogContent(
        onConfirmClicked = pushConfirmed
    )
}

@Composable
private fun DialogContent(onConfirmClicked: () -> Unit) {
    SheetContainer {
        // Content is stacked from the top and centred horizontally within 48dp of side padding.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 48.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The test tags on the title, description and button let UI tests find each element.
            StringText(
                text = stringResource(id = R.string.remove_acc_sheet_title),
                style = ThemeProvider.extras.titleStyle,
                color = ThemeProvider.colors.onSurface,
                testTag = "titleLabel"
            )

            SpacerHeight(16.dp)

            StringText(
                text = stringResource(id = R.string.remove_acc_sheet_desc),
                style = ThemeProvider.extras.descriptionStyle,
                color = ThemeProvider.colors.onSurfaceVariant,
                testTag = "descriptionLabel"
            )

            SpacerHeight(24.dp)

            filledButton(
                text = stringResource(id = R.string.remove_acc_sheet_confirm),
                onClick = onConfirmClicked,
                testTag = "confirmButton",
            )

        }
    }
}
