/*
 * Shows a top bar, a status illustration with text, and a bottom save button, with both actions
 * wired to a DestinationsNavigator. BillingAddressScreen turns the navigator into two callbacks,
 * back through navigateUp and forward through navigate to a route. It passes them to the private
 * stateless BillingAddressContent, which only lays out the UI and calls them on user action.
 */
package app.billing

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.media.SpacerHeight
import app.resources.DrawableIds
import app.resources2.ResourceIds
import app.ui.appbar.TopBar
import app.ui.button.LoadingButton
import app.ui.components.AppDivider
import app.ui.theme2.AppTheme
import com.prirovan.app.common.design.states.StatusScreenWithActions
import com.prirovan.app.common.design.states.statusLottieResources
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

@Composable
fun BillingAddressScreen(
    destinationsNavigator: DestinationsNavigator,
) {
    BillingAddressContent(
        navBack = { destinationsNavigator.navigateUp() },
        navToBillingAddress = { destinationsNavigator.navToBillingAddress() }
    )
}

/**
 * The fully qualified name points at the navigation destination in app.navigation, not at the
 * composable of the same name in this package.
 */
private fun DestinationsNavigator.navToBillingAddress() = navigate(app.navigation.BillingAddressScreen.toRoute())

@Composable
private fun BillingAddressContent(
    navBack: () -> Unit,
    navToBillingAddress: () -> Unit,
) {
    // statusBarsPadding keeps the top bar from drawing under the system status bar.
    Column(
        modifier = Modifier
            .statusBarsPadding()
            .fillMaxWidth()
    ) {
        TopBar(
            navIconRes = DrawableIds.navigationIcon,
            title = stringResource(id = ResourceIds.billingAddressTitle),
            onNavBack = navBack,
        )
        // weight(1f) gives the status area all height left after the top bar and bottom section,
        // which pins the button section to the bottom.
        StatusScreenWithActions(
            modifier = Modifier.weight(1f),
            resource = statusLottieResources().invoice,
            title = stringResource(id = ResourceIds.billingAddressStatusTitle),
            description = stringResource(id = ResourceIds.billingAddressStatusMessage),
        )
        // Bottom section with the action button
        Column(
            modifier = Modifier.background(AppTheme.colors.surface)
        ) {
            AppDivider()
            SpacerHeight(16.dp)
            // The testTag lets UI tests find the button, and clicking it only starts the forward
            // navigation.
            LoadingButton(
                modifier = Modifier.padding(horizontal = 16.dp),
                onClick = navToBillingAddress,
                text = stringResource(id = ResourceIds.saveLabel),
                testTag = "saveButton"
            )
            SpacerHeight(36.dp)
        }
    }
}
