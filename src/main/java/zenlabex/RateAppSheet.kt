/*
 * Shows a bottom sheet asking the user to rate the app, with one positive and one negative round
 * icon button. RateAppSheetScreen wires the clicks to analytics, navigation and the view model.
 * RateAppSheetContent lays out the handle, the centered title and the two buttons, each drawn by
 * RateAppButton. A positive click logs the rating, calls the view model's dismiss when dismissible
 * is true, pops the sheet and then calls requestRateApp. A negative click logs a negative value,
 * pops the sheet and opens the feedback screen.
 */
package zenlabex

import app.analytics.events2.logRateApp
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.appbar.BottomSheetIndicator
import com.prirovan.core.analytics.tracking.RateValue
import app.media.ResourceIconWithLabel as AppIcon
import app.media.StringText as BaseText
import app.media.HorizontalSpacer
import app.media.VerticalSpacer
import app.navigation.FeedbackScreen as NegativeRatingDestination
import app.ui.util.clickableWithIndication
import com.ramcosta.composedestinations.navigation.DestinationsNavigator as Navigator
import org.koin.androidx.compose.koinViewModel
import app.resources.DrawableIds
import app.resources2.ResourceIds
import app.ui.theme2.AppTheme
import app.ui.theme2.RateAppButtonStyle
import app.ui.theme2.inputStyle as defaultRateAppButtonStyle

@Composable
fun RateAppSheetScreen(
    dismissible: Boolean,
    destinationsNavigator: Navigator,
    viewModel: RateAppSheetViewModel = koinViewModel(),
) {
    // The back stack is popped before requestRateApp, so the request runs after this sheet's
    // destination is gone. dismissRateAppSheet is skipped when dismissible is false.
    val onPositiveClick: () -> Unit = {
        logRateApp()
        if (dismissible) viewModel.dismissRateAppSheet()
        destinationsNavigator.popBackStack()
        viewModel.requestRateApp()
    }
    // Popping first means the feedback screen replaces the sheet rather than sitting on top of it.
    // dismissible is passed on into the feedback route.
    val onNegativeClick: () -> Unit = {
        logRateApp(RateValue.NEGATIVE)
        destinationsNavigator.popBackStack()
        destinationsNavigator.navigate(NegativeRatingDestination.createRoute(dismissible))
    }
    RateAppSheetContent(
        onPositiveClick = onPositiveClick,
        onNegativeClick = onNegativeClick,
    )
}

@Composable
private fun RateAppSheetContent(
    onPositiveClick: () -> Unit,
    onNegativeClick: () -> Unit,
    style: RateAppSheetStyle = defaultRateAppSheetStyle(),
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.surfaceColor)
            .padding(horizontal = 16.dp)
    ) {
        BottomSheetIndicator()
        VerticalSpacer(16.dp)
        BaseText(
            text = stringResource(ResourceIds.rateAppSheetTitle),
            style = style.headerStyle,
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.textColor,
            textAlign = TextAlign.Center,
            testTag = "rateAppSheetLabel",
        )
        // The gap under the title is set by the style, while the 16 dp above it is fixed.
        VerticalSpacer(style.headerBottomPadding)
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center
        ) {
            // The label only sets the icon's test tag and is never shown as visible text.
            RateAppButton(
                onClick = onPositiveClick,
                iconRes = DrawableIds.icRateAppPositive,
                label = "rateAppSheetPositiveButton",
            )
            // A fixed 64 dp gap separates the buttons, and the Row's center arrangement centers
            // them as a group.
            HorizontalSpacer(64.dp)
            RateAppButton(
                onClick = onNegativeClick,
                iconRes = DrawableIds.icRateAppNegative,
                label = "rateAppSheetNegativeButton",
            )
        }
        VerticalSpacer(style.contentBottomPadding)
    }
}

@Composable
private fun RateAppButton(
    onClick: () -> Unit,
    @DrawableRes iconRes: Int,
    label: String,
    style: RateAppButtonStyle = defaultRateAppButtonStyle,
) {
    // Because clip comes before the clickable and background modifiers, their drawing, including
    // the press indication, stays inside the circle.
    Box(
        modifier = Modifier
            .size(style.size)
            .clip(CircleShape)
            .clickableWithIndication(onClick = onClick)
            .background(style.backgroundColor),
        contentAlignment = Alignment.Center
    ) {
        AppIcon(
            iconRes = iconRes,
            tint = style.iconTint,
            testTag = label,
        )
    }
}
