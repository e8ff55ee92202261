/*
 * Compose screen where the user enters an email to be notified when a product size is available
 * again. EmailScreen owns the typed text and wires the view model through one effect that collects
 * three flows: state (leave with a true result once Available), events (errors shown as snackbars)
 * and a stored email used to prefill the field. The stateless EmailContent renders the form and
 * reports edits and submits through callbacks. Submitting logs an analytics event, asks the view
 * model to subscribe and hides the keyboard.
 */
package app.product.detail

import app.analytics.events2.trackAvailabilityNotificationSubmit
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.appbar.TopBar
import app.ui.button.LoadingButton
import cells.productHorizontalCell
import com.prirovan.core.data.CoreProductDetails
import com.prirovan.core.data.CoreProductSize
import com.prirovan.core.data.net.error.ValidationError
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.ResultBackNavigator
import app.media.StringText
import app.media.VerticalSpacer
import app.error.LppError
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import app.presentation.utils.getErrorRes
import app.resources.DrawableIds
import app.resources2.ResourceIds
import app.cart.coupon.outlinedTextFieldCore
import app.ui.theme2.SnackbarManager
import app.ui.theme2.ThemeProvider

@Composable
fun EmailScreen(
    product: CoreProductDetails,
    size: CoreProductSize,
    resultPusher: ResultBackNavigator<Boolean>,
    destinationsNavigator: DestinationsNavigator,
    snackbarHandler: SnackbarManager,
    viewModel: ProductAvailabilityViewModel = koinViewModel(),
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // Held with remember, so the typed text lasts only as long as this composition; every child
    // reads it through the emailText parameter.
    var emailText by remember { mutableStateOf("") }

    // The Unit key makes the effect start once when the screen enters composition. Each collect
    // suspends while its flow is active, so each one needs its own launch to run alongside the
    // others.
    LaunchedEffect(Unit) {
        launch {
            viewModel.state.collect { state ->
                if (state is ProductAvailabilityState.Available) {
                    // The true result tells the calling screen that the subscription went through.
                    resultPusher.navigateBack(result = true)
                }
            }
        }
        launch {
            viewModel.events.collect { event ->
                if (event is ProductEvent.ErrorEvent) {
                    // An invalid-email validation error gets its own message; all other errors use
                    // the shared mapping.
                    snackbarHandler.showSnackbar(resolveEmailErrorRes(event.error))
                }
            }
        }
        launch {
            // The empty check reads the current text on every emission. If the user clears the
            // field and a new non-empty email arrives, the field is filled again.
            viewModel.email.collect { email ->
                // Prefill only while the user has not typed anything yet
                if (emailText.isEmpty() && email.isNotEmpty()) {
                    emailText = email
                }
            }
        }
    }

    // The same state is also read as Compose state, so the field's error and enabled flags
    // recompose on every change; collection pauses while the lifecycle is below STARTED.
    val actionState = viewModel.state.collectAsStateWithLifecycle().value

    EmailContent(
        product = product,
        emailText = emailText,
        onEmailValueChanged = { emailText = it },
        actionState = actionState,
        onNavBack = { destinationsNavigator.navigateUp() },
        onSubmit = { email ->
            trackAvailabilityNotificationSubmit(product = product, size = size.sizeName)
            viewModel.subscribeAvailability(
                size = size,
                email = email
            )
            keyboardController?.hide()
        }
    )
}

@Composable
private fun EmailContent(
    product: CoreProductDetails,
    emailText: String,
    onEmailValueChanged: (String) -> Unit,
    actionState: ProductAvailabilityState,
    onNavBack: () -> Unit,
    onSubmit: (String) -> Unit
) {
    Box {
        Column(
            modifier = Modifier.fillMaxSize().statusBarsPadding()
        ) {
            TopBar(
                navIconRes = DrawableIds.icBack,
                title = stringResource(ResourceIds.emailScreenTitle),
                onNavBack = onNavBack
            )
            // The product header uses the product's first photo as its image.
            productHorizontalCell(product = product, imageUrl = product.firstPhoto)

            VerticalSpacer(16.dp)

            StringText(
                text = stringResource(ResourceIds.emailScreenDescription),
                style = ThemeProvider.typography.body,
                modifier = Modifier.padding(horizontal = 16.dp),
                color = ThemeProvider.colors.secondaryText,
            )

            VerticalSpacer(24.dp)

            outlinedTextFieldCore(
                text = emailText,
                onValueChange = { onEmailValueChanged(it) },
                label = stringResource(ResourceIds.emailLabel),
                modifier = Modifier.fillMaxWidth(),
                isError = actionState is ProductAvailabilityState.Error &&
                        actionState.error is LppError.LppHttpValidationError &&
                        actionState.error.validations.contains(ValidationError.INVALID_EMAIL),
                enabled = actionState !is ProductAvailabilityState.Loading,
                errorMessage = stringResource(
                    if (emailText.isEmpty()) ResourceIds.emailEmptyError else ResourceIds.emailInvalidError
                ),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { onSubmit(emailText) }),
                testTag = "emailInput",
                horizontalPadding = 16.dp,
            )
        }

        // The button sits on top of the column, at the bottom of the Box. It submits the same text
        // as the keyboard's Done action.
        LoadingButton(
            modifier = Modifier.padding(16.dp).align(Alignment.BottomCenter),
            onClick = { onSubmit(emailText) },
            text = stringResource(ResourceIds.submitButton),
        )
    }
}

/**
 * Maps an error to a string resource for the snackbar. It singles out the invalid-email validation
 * and sends everything else to getErrorRes.
 */
private fun resolveEmailErrorRes(error: LppError): Int =
    if (error is LppError.LppHttpValidationError && error.validations.contains(ValidationError.INVALID_EMAIL)) {
        ResourceIds.emailInvalidError
    } else {
        getErrorRes(error)
    }
