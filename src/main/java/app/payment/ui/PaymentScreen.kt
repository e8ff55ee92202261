/*
 * Renders the payment flow from the view model's state: PaymentScreen collects the StateFlow with
 * lifecycle awareness and hands the current value plus callbacks to PaymentContent, which picks
 * one layout per state. Loading and Error show full-screen loader and refresh components,
 * Unavailable and ShowTerms show text with buttons, and ShowPayment shows the redirect content for
 * its URL. The UI components come from the application object, which must implement DialogFactory.
 */
package app.payment.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.colors.DialogFactory
import app.colors.PaymentUi
import confirmdialog.ConfirmDialogButtons
import payment.input.RefreshAction
import app.screen.BackToAppContent
import app.screen.ConfirmAbortContent
import app.screen.PaymentRedirectContent

@Composable
fun PaymentScreen(
    modifier: Modifier = Modifier,
    viewManager: PaymentViewModel,
    strings: ConfirmDialogButtons,
    unavailableTextContent: @Composable () -> Unit,
    termsTextContent: @Composable () -> Unit,
    onNavBack: () -> Unit
) {
    Box(
        modifier = modifier
    ) {
        // Collecting recomposes this call on each new state; while the lifecycle is below started,
        // no new values are collected.
        PaymentContent(
            state = viewManager.state.collectAsStateWithLifecycle().value,
            strings = strings,
            paymentLayout = (LocalContext.current.applicationContext as DialogFactory).let { remember { it.createUi() } },
            unavailableTextContent = unavailableTextContent,
            termsTextContent = termsTextContent,
            onNavBack = onNavBack,
            onRefresh = viewManager::refresh,
            onAcceptTerms = viewManager::onAcceptTerms
        )
    }
}

@Composable
private fun PaymentContent(
    state: PaymentViewModel.PaymentViewState,
    strings: ConfirmDialogButtons,
    paymentLayout: PaymentUi,
    unavailableTextContent: @Composable () -> Unit,
    termsTextContent: @Composable () -> Unit,
    onNavBack: () -> Unit,
    onRefresh: () -> Unit,
    onAcceptTerms: () -> Unit
) {
    // The when has no else branch, so adding a state forces a new branch here.
    when (state) {
        is PaymentViewModel.PaymentViewState.Loading -> {
            paymentLayout.components.fullScreenLoader()
        }

        is PaymentViewModel.PaymentViewState.Error -> {
            paymentLayout.components.fullScreenRefresh(RefreshAction(onRefresh))
        }

        is PaymentViewModel.PaymentViewState.Unavailable -> {
            BackToAppContent(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                paymentLayout = paymentLayout,
                textContent = unavailableTextContent,
                backToAppButtonText = strings.backToApp(),
                onBackToApp = onNavBack,
            )
        }

        is PaymentViewModel.PaymentViewState.ShowTerms -> {
            // Aborting the terms navigates back, same as the unavailable case; only confirming
            // reaches the view model.
            ConfirmAbortContent(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                paymentLayout = paymentLayout,
                textContent = termsTextContent,
                confirmButtonText = strings.accept(),
                abortButtonText = strings.abort(),
                onAbort = onNavBack,
                onConfirm = onAcceptTerms
            )
        }

        is PaymentViewModel.PaymentViewState.ShowPayment -> {
            // Back navigation is passed through so the redirect content can leave the flow.
            PaymentRedirectContent(
                paymentLayout,
                state.redirectUrl,
                onNavBack
            )
        }
    }
}
