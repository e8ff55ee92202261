/*
 * Renders the checkout terms row: a checkbox, a clickable label that links to the terms, and a
 * note underneath once the terms are accepted. The checkbox state is read from TermsState. A
 * toggle is turned back into a TermsState by toCheckboxState and passed up through
 * onCheckedChange. Nothing here holds state, so the caller must pass the new state back in before
 * the checkbox changes.
 */
package checkout.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.text.AnnotatedClickableText
import app.media.StringText
import app.resources2.ResourceIds
import app.ui.components2.Checkbox
import app.ui.theme2.ThemeProvider
import app.checkout2.TermsState
import app.ui.util.withOptionalTestTag

@Composable
fun CheckoutTermsContent(
    state: TermsState,
    onCheckedChange: (TermsState) -> Unit,
    onNavToTerms: () -> Unit
) {
    Column(modifier = Modifier.padding(start = 4.dp, end = 16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The box is checked only for TermsAccepted. The error style shows only for ShowError
            // with showError true, so the ShowError(false) sent on uncheck shows neither.
            Checkbox(
                onCheckedChange = { notifyCheckedChange(onCheckedChange, it) },
                checked = state is TermsState.TermsAccepted,
                testTag = "checkoutAcceptTermsCheckbox",
                isError = (state as? TermsState.ShowError)?.showError == true
            )
            TermsLabel(onNavToTerms)
        }
        // The note is shown only in the accepted state and disappears as soon as the state
        // changes.
        if (state is TermsState.TermsAccepted) {
            AcceptanceNote()
        }
    }
}

private fun notifyCheckedChange(onCheckedChange: (TermsState) -> Unit, checked: Boolean) {
    onCheckedChange.invoke(toCheckboxState(checked))
}

@Composable
private fun TermsLabel(
    onNavToTerms: () -> Unit,
) {
    AnnotatedClickableText(
        modifier = Modifier.withOptionalTestTag("checkoutTermsLabel"),
        text = stringResource(ResourceIds.termsLabelText),
        onClick = onNavToTerms,
        annotatedTextRes = ResourceIds.termsLinkText,
        style = ThemeProvider.typography.body.copy(color = ThemeProvider.colors.textPrimary),
        annotationColor = ThemeProvider.colors.primary
    )
}

@Composable
private fun AcceptanceNote() {
    StringText(
        text = stringResource(ResourceIds.acceptanceNoteText),
        style = ThemeProvider.typography.label,
        color = ThemeProvider.colors.textSecondary,
        modifier = Modifier.padding(start = 44.dp, end = 12.dp)
    )
}

/**
 * Checking gives TermsAccepted, and unchecking gives ShowError(false), which clears the box
 * without turning on the error style.
 */
private fun toCheckboxState(checked: Boolean): TermsState =
    if (checked) TermsState.TermsAccepted else TermsState.ShowError(false)
