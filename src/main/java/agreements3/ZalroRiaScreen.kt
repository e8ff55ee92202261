/*
 * Shows agreement-acceptance and error status screens in Compose, and opens the acceptance screen
 * for the first agreement type in a list. zalroRia and errorState both build on
 * StatusScreenWithActions; zalroRia also centers it in a full-size Box. Both navigation helpers
 * use one private mapping from the list head to a destination, which passes the rest of the list
 * on as ZalroRiaArgs. Both also navigate with launchSingleTop set.
 */
package agreements3

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import app.status.ButtonResources
import com.prirovan.app.common.design.states.ScreenStateResource
import com.prirovan.app.common.design.states.StatusScreenWithActions
import com.prirovan.app.common.design.states.statusLottieResources
import com.prirovan.app.presentation.dashboard.start.agreements.base.ZalroRiaArgs
import com.prirovan.core.data.CoreAgreementType
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.navigation.navigate
import com.ramcosta.composedestinations.spec.Direction
import app.navigation.AcceptPrivacyPolicyDestination
import app.navigation.AcceptTermsScreen
import app.resources2.ResourceIds
import app.media.TaggedLinkText

/**
 * The agreementsTextResId string is the only clickable tag inside the linkResId text, and tapping
 * it calls onAgreementClicked. The text is centered in style.textColor and the tag is drawn in
 * style.tagsColor. isLoading only affects the accept button.
 */
@Composable
fun zalroRia(
    isLoading: Boolean,
    onAgreementClicked: () -> Unit,
    onAcceptClicked: () -> Unit,
    @StringRes titleResId: Int,
    @StringRes agreementsTextResId: Int,
    linkResId: Int,
    screenStateResource: ScreenStateResource,
    style: BaseZalroRiaStyle = defaultZalroRiaStyle()
) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        StatusScreenWithActions(
            resource = screenStateResource,
            title = stringResource(titleResId),
            content = {
                TaggedLinkText(
                    tags = listOf(stringResource(agreementsTextResId)),
                    onClicks = listOf(onAgreementClicked),
                    modifier = Modifier.padding(horizontal = style.horizontalPadding),
                    resId = linkResId,
                    textStyle = style.textStyle.copy(
                        color = style.textColor,
                        textAlign = TextAlign.Center
                    ),
                    color = style.tagsColor
                )
            },
            primaryButton = ButtonResources(
                text = ResourceIds.accept,
                onClick = onAcceptClicked,
                isLoading = isLoading
            ),
        )
    }
}

/**
 * Always uses the error animation from statusLottieResources, and the refresh button calls
 * onRefresh.
 */
@Composable
fun errorState(
    @StringRes resId: Int,
    onRefresh: () -> Unit
) {
    StatusScreenWithActions(
        resource = statusLottieResources().error,
        title = stringResource(resId),
        primaryButton = ButtonResources(
            text = ResourceIds.refresh,
            onClick = onRefresh
        ),
    )
}

/**
 * first() throws NoSuchElementException on an empty list, so callers must pass at least one type.
 * For example, [TERMS, PRIVACY_POLICY] gives the terms route with args [PRIVACY_POLICY]. Types
 * that have no screen give null.
 */
private val List<CoreAgreementType>.toAgreementsAction: Direction?
    get() {
        return when (first()) {
            CoreAgreementType.TERMS -> {
                AcceptTermsScreen.createRoute(ZalroRiaArgs(drop(1)))
            }
            CoreAgreementType.PRIVACY_POLICY -> {
                AcceptPrivacyPolicyDestination.asRoute(ZalroRiaArgs(drop(1)))
            }
            CoreAgreementType.UNKNOWN -> null

            CoreAgreementType.COUPONS_TERMS,
            CoreAgreementType.SCRATCH_CARDS_TERMS,
            CoreAgreementType.COOKIES_PRIVACY_POLICY -> null
        }
    }

/**
 * launchSingleTop means navigating to a destination already at the top of the stack does not push
 * a second copy of it.
 */
private val getDismissAction: NavOptionsBuilder.() -> Unit
    get() = { launchSingleTop = true }

/**
 * Opens the screen for the first agreement type; returns null when that type has no screen.
 */
fun NavController.showAgreementsSheet(
    agreementTypes: List<CoreAgreementType>
) = agreementTypes.toAgreementsAction?.let {
    // This overload navigates by the route string of the Direction.
    navigate(it.route, getDismissAction)
}

/**
 * Opens the screen for the first agreement type; returns null when that type has no screen.
 */
fun DestinationsNavigator.showAgreementsDialog(
    agreementTypes: List<CoreAgreementType>
) = agreementTypes.toAgreementsAction?.let {
    // This overload passes the Direction itself rather than its route string.
    navigate(it, builder = getDismissAction)
}
