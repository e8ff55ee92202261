/*
 * Shows the confirmation sheet after a newsletter signup: a centered column inside SheetContainer
 * with a title, a description and a single OK button. Fonts and colors come from ThemeProvider,
 * except that the description's text style takes its color from the passed style. The button pops
 * the back stack down to the app settings screen and keeps that screen.
 */
package app.newsletter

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
import app.navigation.AppSettingsScreen
import app.resources2.ResourceIds
import app.sheet.SheetContainer
import app.ui.button.TextButtons
import app.ui.theme2.NewsletterSheetStyle
import app.ui.theme2.ThemeProvider
import app.ui.theme2.primaryTextStyle
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import androidx.compose.ui.text.style.TextAlign

@Composable
fun SuccessScreen(
    destinationsNavigator: DestinationsNavigator,
    style: NewsletterSheetStyle = primaryTextStyle
) {
    SheetContainer {
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 48.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            StringText(
                stringResource(ResourceIds.newsletter_success_title),
                style = ThemeProvider.currentExtras.titleStyle,
                color = ThemeProvider.currentExtras.titleColor,
                fontSize = ThemeProvider.currentColors.titleFontSize,
                testTag = "titleLabel"
            )
            SpacerHeight(8.dp)
            StringText(
                stringResource(ResourceIds.newsletter_success_description),
                color = ThemeProvider.currentExtras.descriptionColor,
                style = ThemeProvider.currentExtras.descriptionStyle.copy(color = style.bodyTextColor),
                testTag = "descriptionLabel",
                textAlign = TextAlign.Center
            )
            SpacerHeight(24.dp)
            TextButtons.filledButton(
                text = stringResource(ResourceIds.base_ok),
                onClick = { navigateBack(destinationsNavigator) },
                testTag = "closeButton",
            )
        }
    }
}

/**
 * With inclusive = false, popBackStack removes every destination above AppSettingsScreen and
 * leaves that screen on top. It returns whether anything was popped, and the click handler ignores
 * that result.
 */
private fun navigateBack(navigator: DestinationsNavigator): Boolean =
    navigator.popBackStack(route = AppSettingsScreen.route, inclusive = false)
