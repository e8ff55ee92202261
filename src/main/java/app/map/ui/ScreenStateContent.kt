/*
 * Shows a centred error sheet telling the user that location access is needed and offering a
 * button that leaves the sheet and opens the app's settings. The top visual depends on the error
 * resource kind: an icon, an animated indicator played once, or nothing. navigateToScreenState is
 * the way in, navigating to the sheet's route.
 */
package app.map.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.core.openAppSettings
import app.media.CircularProgressIndicator
import app.media.SpacerHeight
import app.media.StringResourceText
import app.navigation.OpenLocationSettingsSheet
import app.resources2.ResourceIds
import app.sheet.SheetContainer
import app.ui.button.TextButtons
import app.ui.theme2.ThemeProvider
import app.checkbox.SwipeActionWithLabel as IconLabel
import com.prirovan.app.common.design.states.ScreenStateResource
import com.prirovan.app.common.design.states.StatusLottieResources
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

@Composable
fun ScreenStateContent(destinationsNavigator: DestinationsNavigator) {
    // The context is read here during composition because the button's onClick runs outside
    // composition, where LocalContext cannot be read.
    val context = LocalContext.current
    SheetContainer {
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 48.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Only the Icon and Lottie kinds draw anything; any other resource kind leaves the top
            // empty and the title becomes the first element.
            when (val resource = StatusLottieResources.getLottieResources().error) {
                is ScreenStateResource.Icon -> IconLabel(
                    resId = resource.iconId
                )
                is ScreenStateResource.Lottie -> CircularProgressIndicator(
                    resource.lottieId,
                    animationSize = 200.dp,
                    iterations = 1
                )
                else -> {}
            }
            StringResourceText(
                ResourceIds.screenStateTitle, style = ThemeProvider.getExtras().titleStyle, modifier = Modifier
                    .padding(vertical = 8.dp),
                color = ThemeProvider.getColors().primary,
                textAlign = TextAlign.Center
            )
            StringResourceText(
                ResourceIds.screenStateDescription,
                style = ThemeProvider.getExtras().subtitleStyle,
                color = ThemeProvider.getColors().secondary,
                textAlign = TextAlign.Center
                )
            SpacerHeight(24.dp)

            // The sheet is popped before settings opens, so coming back from settings does not
            // land on this sheet again.
            TextButtons.FilledButton(
                onClick = {
                    destinationsNavigator.navigateUp()
                    context.openAppSettings()
                }, text = stringResource(ResourceIds.openSettings)
            )
        }
    }
}

/**
 * Builds the route with no arguments, so every call shows the same content.
 */
fun DestinationsNavigator.navigateToScreenState() {
    navigate(OpenLocationSettingsSheet.createRoute())
}
