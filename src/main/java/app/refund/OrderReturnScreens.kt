/*
 * Renders a scrollable screen of icon-and-text step cards that explains how an order return or
 * complaint goes for the chosen return method. OrderReturnScreen turns navigation into a back
 * callback and passes it to showReturnMethodContent. That function draws the header, picks one
 * per-method composable from the method type, then adds a bottom back button. Each per-method
 * composable emits two step cards through showInfoCard and ends with showFlowCard, which adds one
 * more card depending on whether the flow is a return or a complaint. The only state kept is the
 * scroll position remembered inside the content column.
 */
package app.refund

import androidx.compose.foundation.layout.statusBarsPadding
import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.media.ResourceIconWithLabel
import app.media.SpacerHeight
import app.media.SpacerWidth
import app.media.StringText
import app.resources2.ColorConstants
import app.resources2.ResourceIds
import app.ui.appbar.HeaderBar
import app.ui.button.LoadingButton
import app.ui.layout.FillBox
import app.ui.theme2.ThemeProvider
import com.prirovan.core.data.CoreOrderReturnMethodType
import com.prirovan.core.data.OrderReturnFlow
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

@Composable
fun OrderReturnScreen(
    returnType: CoreOrderReturnMethodType,
    orderReturnFlow: OrderReturnFlow,
    destinationsNavigator: DestinationsNavigator,
) {
    // The same navigateUp lambda is wired to both the header's back action and the bottom button,
    // so either one leaves the screen the same way.
    showReturnMethodContent({destinationsNavigator.navigateUp()}, returnType, orderReturnFlow)
}

@Composable
private fun showReturnMethodContent(navBack:() -> Unit ,returnMethod: CoreOrderReturnMethodType, orderReturnFlow: OrderReturnFlow) {
    // statusBarsPadding pushes the whole screen, header included, below the system status bar.
    Column(modifier = Modifier.statusBarsPadding()) {
        HeaderBar(
            ColorConstants.ic_toolbar_action,
            navBack,
            titleStyle = ThemeProvider.currentExtras.titleStyle,
            title = stringResource(ResourceIds.orderReturnHeaderTitle),
            bottomSpacing = 8.dp
        )

        // weight(1f) gives this column the height left under the header, and verticalScroll lets
        // the cards scroll when they are taller than that space.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
        ) {
            SpacerHeight(16.dp)

            // Exactly one flow is rendered per method. UNKNOWN renders no cards, so the screen
            // then shows only the header, spacing and the back button.
            when (returnMethod) {
                CoreOrderReturnMethodType.COURIER -> showCourierFlow(orderReturnFlow)
                CoreOrderReturnMethodType.STORE -> showStoreFlow(orderReturnFlow)
                CoreOrderReturnMethodType.SELF_SHIPPING -> showSelfShippingFlow(orderReturnFlow)
                CoreOrderReturnMethodType.PICKUP_POINT -> showPickupPointFlow(orderReturnFlow)
                CoreOrderReturnMethodType.PARCEL_LOCKER -> showParcelLockerFlow(orderReturnFlow)
                CoreOrderReturnMethodType.UNKNOWN -> {}
            }

            Spacer(modifier = Modifier.weight(1f))

            FillBox()

            SpacerHeight(16.dp)

            // The button takes the same navBack callback as the header, so it only navigates back
            // and never submits anything.
            LoadingButton(
                modifier = Modifier.padding(horizontal = 16.dp),
                onClick = navBack,
                text = stringResource(ResourceIds.backButtonText)
            )

            SpacerHeight(16.dp)
        }
    }
}

/**
 * The courier, self-shipping, pickup-point and parcel-locker flows share the same first card
 * (firstStep strings). Only their second card differs, and all four end with showFlowCard using
 * its default return texts.
 */
@Composable
private fun showCourierFlow(orderReturnFlow: OrderReturnFlow) {
    showInfoCard(
        icon = ColorConstants.ic_calendar_edit,
        title = stringResource(ResourceIds.firstStepTitle),
        description = stringResource(ResourceIds.firstStepDescription)
    )
    showInfoCard(
        icon = ColorConstants.ic_truck,
        title = stringResource(ResourceIds.courierStepTitle),
        description = stringResource(ResourceIds.courierStepDescription)
    )
    showFlowCard(orderReturnFlow)
}

/**
 * Draws a 24dp icon tinted with the primary text color, a 16dp gap, then a title and a
 * secondary-colored description 8dp apart. The trailing 24dp spacer belongs to each card, so
 * callers can stack cards back to back without adding their own spacing.
 */
@Composable
private fun showInfoCard(
    @DrawableRes icon: Int,
    title: String,
    description: String,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            ResourceIconWithLabel(
                iconRes = icon,
                modifier = Modifier.size(24.dp),
                tint = ThemeProvider.currentColors.textPrimary,
            )

            SpacerWidth(16.dp)

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                StringText(
                    text = title,
                    style = ThemeProvider.currentExtras.titleStyle,
                    color = ThemeProvider.currentColors.textPrimary,
                )

                SpacerHeight(8.dp)

                StringText(
                    text = description,
                    style = ThemeProvider.currentExtras.bodyStyle,
                    color = ThemeProvider.currentColors.textSecondary,
                )
            }
        }

        SpacerHeight(24.dp)
    }
}

/**
 * The store flow differs from the others in two ways: it uses its own first-step strings instead
 * of the shared firstStep ones, and it overrides the flow card's return title and description.
 */
@Composable
private fun showStoreFlow(orderReturnFlow: OrderReturnFlow) {
    showInfoCard(
        icon = ColorConstants.ic_calendar_edit,
        title = stringResource(ResourceIds.storeFirstStepTitle),
        description = stringResource(ResourceIds.storeFirstStepDescription)
    )

    showInfoCard(
        icon = ColorConstants.ic_truck,
        title = stringResource(ResourceIds.storeSecondStepTitle),
        description = stringResource(ResourceIds.storeSecondStepDescription)
    )

    // For a RETURN flow the card text is the generic return description, a blank line from the
    // "\n\n", then the store-specific extra text. For a COMPLAINT flow these two arguments are
    // ignored.
    showFlowCard(
        orderReturnFlow=orderReturnFlow,
        returnTitle = stringResource(ResourceIds.storeReturnTitle),
        returnDescription = stringResource(ResourceIds.returnDescription) + "\n\n" + stringResource(ResourceIds.storeReturnExtraDescription)
    )
}

@Composable
private fun showSelfShippingFlow(orderReturnFlow: OrderReturnFlow) {
    showInfoCard(
        icon = ColorConstants.ic_calendar_edit,
        title = stringResource(ResourceIds.firstStepTitle),
        description = stringResource(ResourceIds.firstStepDescription)
    )
    showInfoCard(
        icon = ColorConstants.ic_truck,
        title = stringResource(ResourceIds.selfShippingStepTitle),
        description = stringResource(ResourceIds.selfShippingStepDescription)
    )
    showFlowCard(orderReturnFlow)
}

@Composable
private fun showPickupPointFlow(orderReturnFlow: OrderReturnFlow) {
    showInfoCard(
        icon = ColorConstants.ic_calendar_edit,
        title = stringResource(ResourceIds.firstStepTitle),
        description = stringResource(ResourceIds.firstStepDescription)
    )
    showInfoCard(
        icon = ColorConstants.ic_truck,
        title = stringResource(ResourceIds.pickupPointStepTitle),
        description = stringResource(ResourceIds.pickupPointStepDescription)
    )
    showFlowCard(orderReturnFlow)
}

@Composable
private fun showParcelLockerFlow(orderReturnFlow: OrderReturnFlow) {
    showInfoCard(
        icon = ColorConstants.ic_calendar_edit,
        title = stringResource(ResourceIds.firstStepTitle),
        description = stringResource(ResourceIds.firstStepDescription)
    )
    showInfoCard(
        icon = ColorConstants.ic_truck,
        title = stringResource(ResourceIds.parcelLockerStepTitle),
        description = stringResource(ResourceIds.parcelLockerStepDescription)
    )
    showFlowCard(orderReturnFlow)
}

/**
 * The default arguments call stringResource, which works because default values are evaluated
 * inside this composable call. Callers that pass only orderReturnFlow get the generic return title
 * and description.
 */
@Composable
private fun showFlowCard(
    orderReturnFlow: OrderReturnFlow,
    returnTitle: String = stringResource(ResourceIds.returnTitle),
    returnDescription: String = stringResource(ResourceIds.returnDescription)
) {
    // Only the RETURN branch uses the caller-supplied title and description. The COMPLAINT branch
    // always shows the fixed complaint strings, whatever the return method.
    when (orderReturnFlow) {
        OrderReturnFlow.RETURN -> {
            showInfoCard(
                icon = ColorConstants.ic_return,
                title = returnTitle,
                description = returnDescription
            )
        }

        OrderReturnFlow.COMPLAINT -> {
            showInfoCard(
                icon = ColorConstants.ic_return,
                title = stringResource(ResourceIds.complaintTitle),
                description = stringResource(ResourceIds.complaintDescription)
            )
        }
    }
}
