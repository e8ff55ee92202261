/*
 * Renders the newsletter sign-up sheet and passes its outcome back to the previous destination.
 * NewsletterScreen reads the form data from viewModel.newsletterForm and the request state from
 * viewModel.state, and feeds both into NewsletterForm, which redraws whenever either flow changes.
 * Typing goes through form::onEmailChange, and the send button calls viewModel::submitForm. Events
 * from viewModel.events are collected inside a LaunchedEffect by NewsletterResultCollector, which
 * navigates back with a NewsletterSubscriptionResult for success or for failure.
 */
package app.newsletter

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.presentation.utils.getErrorRes
import com.ramcosta.composedestinations.result.ResultBackNavigator
import app.resources2.ResourceIds
import app.ui.button.LoadingButton
import app.media.SpacerHeight
import app.media.StringText
import app.cart.coupon.labeledTextField
import app.sheet.SheetContainer
import app.ui.theme2.ThemeProvider
import com.prirovan.app.presentation.dashboard.account.consent.NewsletterSubscriptionResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import org.koin.androidx.compose.koinViewModel

@Composable
fun NewsletterScreen(
    resultPusher: ResultBackNavigator<NewsletterSubscriptionResult>,
    viewModel: NewsletterViewModel2 = koinViewModel(),
) {
    CollectNewsLetterEvents(viewModel.events, resultPusher)
    NewsletterForm(
        form = viewModel.newsletterForm,
        formDataState = viewModel.newsletterForm.state.collectAsStateWithLifecycle().value,
        newsletterState = viewModel.state.collectAsStateWithLifecycle().value,
        onSubscribe = viewModel::submitForm
    )
}

@Composable
private fun NewsletterForm(form: NewsletterFormViewModel, formDataState: NewsletterFormViewModel.NewsletterSubscriptionFormData, newsletterState: NewsletterViewModel2.NewsletterState, onSubscribe: () -> Unit) {
    SheetContainer {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .imePadding(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            StringText(
                stringResource(ResourceIds.newsletter_title),
                color = ThemeProvider.currentColors.textPrimary,
                style = ThemeProvider.currentTypography.headline,
                textAlign = TextAlign.Center,
                testTag = "titleLabel"
            )
            SpacerHeight(16.dp)
            labeledTextField(
                modifier = Modifier.fillMaxWidth(),
                onValueChange = form::onEmailChange,
                label = stringResource(ResourceIds.email_label),
                text = formDataState.email.text,
                errorMessage = stringResource(formDataState.email.errorMessage),
                isError = formDataState.email.isError,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Done
                ),
                testTag = "emailInput"
            )
            SpacerHeight(16.dp)
            // Pressing the button calls onSubscribe, which is viewModel::submitForm. isLoading is
            // true only while the screen state equals LoadingState and is false for every other
            // state.
            LoadingButton(
                onClick = onSubscribe,
                text = stringResource(ResourceIds.newsletter_send),
                isLoading = newsletterState == NewsletterViewModel2.NewsletterState.LoadingState,
                testTag = "sendButton",
            )
        }
    }
}

@Composable
private fun CollectNewsLetterEvents(
    newsletterEvent: SharedFlow<NewsletterViewModel2.NewsletterEvent>,
    resultPusher: ResultBackNavigator<NewsletterSubscriptionResult>
) {
    // Keyed on Unit, so collection starts once when this call enters composition and is cancelled
    // when it leaves. Recomposition does not restart it.
    LaunchedEffect(Unit) {
        newsletterEvent.collect(NewsletterResultCollector(resultPusher))
    }
}

/**
 * Adapts the event stream to navigation. Every event it receives ends in a call to navigateBack
 * carrying a result.
 */
private class NewsletterResultCollector(private val resultPusher: ResultBackNavigator<NewsletterSubscriptionResult>) :
    FlowCollector<NewsletterViewModel2.NewsletterEvent> {
    override suspend fun emit(newsletterEvent: NewsletterViewModel2.NewsletterEvent) {
        handleResult(newsletterEvent)
    }

    private suspend fun handleResult(newsletterEvent: NewsletterViewModel2.NewsletterEvent) {
        when (newsletterEvent) {
            // A success event reports true with no error. A NewsletterError reports false together
            // with the resource that getErrorRes picks for its error.
            NewsletterViewModel2.NewsletterEvent.SuccessEvent -> resultPusher.navigateBack(result = NewsletterSubscriptionResult(true))
            is NewsletterViewModel2.NewsletterEvent.NewsletterError -> resultPusher.navigateBack(result = NewsletterSubscriptionResult(false, getErrorRes(newsletterEvent.error)))
        }
    }
}
