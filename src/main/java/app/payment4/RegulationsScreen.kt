/*
 * Shows a payments screen with a top bar and terms content, and turns the view model's navigation
 * events into an agreements dialog. The launched effect subscribes to the view model's events
 * first and only then refreshes the shared state, so an event raised by that refresh has a
 * collector waiting for it. The header and terms composables supply the text slots, and their link
 * callbacks open external pages through the navigator.
 */
package app.payment4

import agreements3.showAgreementsDialog
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.appbar.TopBar
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import app.navigation.BelneTraInStoreDestination
import kotlinx.coroutines.flow.onSubscription
import confirmdialog.ConfirmDialogButtons
import app.media.LinkText
import app.media.SpacerHeight
import app.media.StringResourceText
import app.media.TaggedLinkText
import org.koin.androidx.compose.koinViewModel
import app.payment.ui.PaymentScreen
import app.resources2.ColorConstants
import app.resources2.ResourceIds
import app.ui.theme2.ThemeProvider

@Composable
fun RegulationsScreen(
    destinationsNavigator: DestinationsNavigator,
    viewModel: PaymentViewModel = koinViewModel(),
) {
    // The Unit key starts this effect once per entry into composition. Collection suspends until
    // the screen leaves composition, which cancels it.
    LaunchedEffect(Unit) {
        viewModel.events
            // Tell the state once the navigation events are being collected
            .onSubscription {
                // On a shared flow without replay, events emitted before a subscriber exists are
                // dropped, so triggering the refresh earlier could lose a navigation event.
                viewModel.belneTraInStoreState.refresh()
            }
            .collect { event ->
                when (event) {
                    is PaymentViewModel.NavigationEvent.NavToAgreements -> {
                        // The agreement types carried by the event are handed unchanged to the
                        // dialog.
                        destinationsNavigator.showAgreementsDialog(event.agreementTypes)
                    }
                }
            }
    }
    // System bar padding keeps both the bar and the content clear of the system bar insets.
    Column(Modifier.fillMaxWidth().systemBarsPadding()) {
        TopBar(
            onNavBack = { destinationsNavigator.navigateUp() },
        )
        // The button labels are passed as lambdas, so stringResource is resolved inside
        // PaymentScreen's composition rather than here. Back navigation uses the same navigateUp
        // as the top bar.
        PaymentScreen(
            modifier = Modifier.fillMaxWidth(),
            viewManager = viewModel.belneTraInStoreState,
            strings = ConfirmDialogButtons(
                { stringResource(ResourceIds.regulationsLabel) },
                { stringResource(ResourceIds.termsLabel) },
                { stringResource(ResourceIds.privacyLabel) },
            ),
            unavailableTextContent = { HeaderContent() },
            termsTextContent = {
                TermsContent(
                    onNavToRegulations = {
                        destinationsNavigator.openUrl("https://belnetra.pl/p/regulaminy/")
                    },
                    onNavToTerms = {
                        destinationsNavigator.openUrl("https://belnetra.pl/polityka-prywatnosci-i-cookies")
                    },
                )
            },
            onNavBack = { destinationsNavigator.navigateUp() },
        )
    }
}

@Composable
private fun HeaderContent() {
    Column() {
        StringResourceText(
            ResourceIds.inStoreHeaderTitle,
            ThemeProvider.provideExtras().headline, color = ThemeProvider.provideColors().primaryText,
        )
        SpacerHeight(32.dp)
        StringResourceText(
            ResourceIds.inStoreHeaderDescription,
            ThemeProvider.provideExtras().body, color = ThemeProvider.provideColors().secondaryText,
        )
    }
}

@Composable
private fun TermsContent(
    onNavToRegulations: () -> Unit,
    onNavToTerms: () -> Unit,
) {
    Column() {
        StringResourceText(
            ResourceIds.inStoreTermsTitle,
            ThemeProvider.provideExtras().headline, color = ThemeProvider.provideColors().primaryText,
        )
        SpacerHeight(32.dp)
        // This tag is also the first entry in the tag list below, so both links run the same
        // regulations callback.
        LinkText(
            tag = "pay_po_in_store_regulations",
            onClickTag = onNavToRegulations,
            resId = ResourceIds.inStoreRegulationsLink,
            textStyle = ThemeProvider.provideExtras().body.copy(color = ThemeProvider.provideColors().secondaryText),
        )
        SpacerHeight(16.dp)
        // The tags and callbacks are listed in the same order: regulations first, then terms.
        TaggedLinkText(
            tags = listOf("pay_po_in_store_regulations", "pay_po_in_store_terms"),
            onClicks = listOf(onNavToRegulations, onNavToTerms),
            resId = ResourceIds.inStoreAgreementText,
            textStyle = ThemeProvider.provideExtras().caption.copy(color = ThemeProvider.provideColors().secondaryText),
        )
    }
}

/**
 * Lets other screens open the in-store destination without knowing its route type.
 */
fun DestinationsNavigator.navigateToRegulations() {
    navigate(BelneTraInStoreDestination)
}
