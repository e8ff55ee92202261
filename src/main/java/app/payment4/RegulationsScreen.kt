package app.payment4

import agreements.showAgreementsDialog
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import appbar.TopBar
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import app.navigation.BelneTraInStoreDestination
import kotlinx.coroutines.flow.onSubscription
import labels.PaymentLabels
import app.media.LinkText
import media.SpacerHeight
import media.StringResourceText
import media.TaggedLinkText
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
    // Keyed on Unit, so collection starts once when the screen enters composition and is cancelled
    // when it leaves. Recomposition does not restart it.
    LaunchedEffect(Unit) {
        viewModel.events
            // Tell the state once the navigation events are being collected
            .onSubscription {
                // onSubscription runs only after this collector is registered on the shared flow,
                // so anything emitted as a result of onSubscribed() reaches the collect below
                // instead of being emitted with no collector.
                viewModel.belneTraInStoreState.onSubscribed()
            }
            .collect { event ->
                when (event) {
                    is PaymentViewModel.NavigationEvent.NavToAgreements -> {
                        // One branch only; adding an event type means adding a case here.
                        showAgreementsDialog(destinationsNavigator, event.agreementTypes)
                    }
                }
            }
    }
    Column(Modifier.fillMaxWidth().systemBarsPadding()) {
        TopBar(
            textColor = ColorConstants.topBarText,
            navigateBack = destinationsNavigator::navigateUp,
        )
        PaymentScreen(
            modifier = Modifier.fillMaxWidth(),
            viewModel = viewModel.belneTraInStoreState,
            labels = PaymentLabels(
                { stringResource(ResourceIds.regulationsLabel) },
                { stringResource(ResourceIds.termsLabel) },
                { stringResource(ResourceIds.privacyLabel) },
            ),
            promoBanner = { HeaderContent() },
            footer = {
                TermsContent(
                    onNavToRegulations = {
                        navigateToWebView(destinationsNavigator, "https://belnetra.pl/p/regulaminy/")
                    },
                    onNavToTerms = {
                        navigateToWebView(destinationsNavigator, "https://belnetra.pl/polityka-prywatnosci-i-cookies")
                    },
                )
            },
            navigateBack = destinationsNavigator::navigateUp,
        )
    }
}

@Composable
private fun HeaderContent() {
    Column() {
        StringResourceText(
            ResourceIds.inStoreHeaderTitle,
            ThemeProvider.provideExtras().headline, textColor = ThemeProvider.provideColors().primaryText,
        )
        SpacerHeight(32.dp)
        StringResourceText(
            ResourceIds.inStoreHeaderDescription,
            ThemeProvider.provideExtras().body, textColor = ThemeProvider.provideColors().secondaryText,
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
            ThemeProvider.provideExtras().headline, textColor = ThemeProvider.provideColors().primaryText,
        )
        SpacerHeight(32.dp)
        LinkText(
            annotationKey = "pay_po_in_store_regulations",
            onClick = onNavToRegulations,
            label = ResourceIds.inStoreRegulationsLink,
            style = ThemeProvider.provideExtras().body.copy(color = ThemeProvider.provideColors().secondaryText),
        )
        SpacerHeight(16.dp)
        TaggedLinkText(
            annotationKeys = listOf("pay_po_in_store_regulations", "pay_po_in_store_terms"),
            onClicks = listOf(onNavToRegulations, onNavToTerms),
            label = ResourceIds.inStoreAgreementText,
            style = ThemeProvider.provideExtras().caption.copy(color = ThemeProvider.provideColors().secondaryText),
            urls = arrayOf("https://belnetra.pl/polityka-prywatnosci-i-cookies"),
        )
    }
}

/**
 * Extension so callers can open this screen without referencing its generated destination.
 */
fun DestinationsNavigator.navigateToRegulations() {
    navigate(BelneTraInStoreDestination)
}
