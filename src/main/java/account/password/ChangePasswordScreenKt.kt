/*
 * Builds the Compose screen for changing the account password. ChangePasswordScreen gets a view
 * model that exposes a form object, a request state flow and a one-off event SharedFlow. It
 * collects both states into the stateless ChangePasswordContent and sends every save through
 * bindForm. Each field edit goes straight to a form setter, and the new text and per-field errors
 * come back through form.state. ObserveChangePasswordEvents turns error events into snackbars and
 * a success event into a back navigation that carries the result true.
 */
package account.password

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.cart.coupon.PasswordField
import app.presentation.utils.getErrorRes
import app.media.SpacerHeight
import app.resources.DrawableIds
import app.resources2.ResourceIds
import app.ui.appbar.TopBar
import app.ui.button.LoadingButton
import app.ui.layout.FillBox
import app.ui.theme2.ThemeProvider
import app.ui.theme2.SnackbarHandler
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.ResultBackNavigator
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

@Composable
fun ChangePasswordScreen(
    destinationsNavigator: DestinationsNavigator,
    viewModel: ChangePasswordViewModel2 = koinViewModel(),
    editDataResultPusher: ResultBackNavigator<Boolean>,
    snackbarHandler: SnackbarHandler,
) {
    // The event observer is set up before the UI is built. Each error shows a snackbar from a
    // string resource id. Success pops this screen and hands true to the previous destination
    // through the ResultBackNavigator.
    ObserveChangePasswordEvents(
        changePasswordEvent = viewModel.events,
        onError = { changePasswordError ->
            snackbarHandler.showSnackbar(changePasswordError)
        },
        onPasswordChanged = {
            editDataResultPusher.navigateBack(result = true)
        }
    )
    val keyboardController = LocalSoftwareKeyboardController.current
    val form = viewModel.form
    // Reading value inside composition makes the screen recompose on every emission, and
    // collectAsStateWithLifecycle pauses collection while the lifecycle is below STARTED.
    val formState = form.state.collectAsStateWithLifecycle().value
    val changePasswordState = viewModel.state.collectAsStateWithLifecycle().value
    // One save lambda serves both the keyboard Done action and the Save button, so both paths call
    // bindForm and then hide the keyboard. The controller can be null, hence the safe call.
    ChangePasswordContent(
        navIconClick = { destinationsNavigator.navigateUp() },
        onSaveChangesClick = { viewModel.bindForm(); keyboardController?.hide() },
        form = form,
        formState = formState,
        changePasswordState = changePasswordState,
    )
}

@Composable
private fun ChangePasswordContent(
    navIconClick: () -> Unit,
    onSaveChangesClick: () -> Unit,
    form: ChangePasswordViewModel,
    formState: ChangePasswordViewModel.ChangePasswordFormData,
    changePasswordState: ChangePasswordViewModel2.ChangePasswordState,
) {
    // With imePadding on the outer column, the whole layout, Save button included, stays above the
    // soft keyboard.
    Column(Modifier.navigationBarsPadding().imePadding().fillMaxSize()) {
        TopBar(
            title = stringResource(ResourceIds.changePassword),
            navIconRes = DrawableIds.back,
            onNavBack = navIconClick
        )
        // Giving weight 1f to the scrolling fields lets them fill whatever height the top bar and
        // bottom button leave, so only the fields scroll.
        Column(Modifier
            .verticalScroll(state = rememberScrollState())
            .weight(weight = 1f)
            .padding(horizontal = 16.dp)
        ) {
            SpacerHeight(height = 24.dp)
            // The errorMessage is resolved with stringResource even when isError is false, so the
            // form must always supply a valid resource id.
            PasswordField(
                text = formState.currentPassword.text,
                label = stringResource(ResourceIds.currentPassword),
                isError = formState.currentPassword.isError,
                errorMessage = stringResource(formState.currentPassword.errorMessage),
                onValueChange = form::setCurrentPassword,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                testTag = "currentPasswordInput",
                modifier = Modifier.fillMaxWidth()
            )
            SpacerHeight(height = 16.dp)
            PasswordField(
                text = formState.newPassword.text,
                label = stringResource(ResourceIds.newPassword),
                isError = formState.newPassword.isError,
                errorMessage = stringResource(formState.newPassword.errorMessage),
                onValueChange = form::setNewPassword,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                testTag = "newPasswordInput",
                modifier = Modifier.fillMaxWidth()
            )
            SpacerHeight(height = 16.dp)
            // Only this last field uses ImeAction.Done. The two fields above use Next, which moves
            // focus onward instead of saving.
            PasswordField(
                text = formState.newPasswordRepeat.text,
                label = stringResource(ResourceIds.repeatNewPassword),
                isError = formState.newPasswordRepeat.isError,
                errorMessage = stringResource(formState.newPasswordRepeat.errorMessage),
                onValueChange = form::setNewPasswordRepeat,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = {
                    onSaveChangesClick()
                }),
                testTag = "repeatNewPasswordInput",
                modifier = Modifier.fillMaxWidth()
            )
        }
        // This column sits outside the scroll area, so the Save button stays visible while the
        // fields scroll under it.
        Column(
            Modifier
                .background(color = ThemeProvider.currentColors.background),
        ) {
            FillBox()
            SpacerHeight(height = 16.dp)
            LoadingButton(
                text = stringResource(ResourceIds.save),
                isLoading = changePasswordState is ChangePasswordViewModel2.ChangePasswordState.ChangePasswordLoading,
                onClick = { onSaveChangesClick() },
                testTag = "saveButton",
                modifier = Modifier.padding(horizontal = 16.dp)
            )
            SpacerHeight(height = 36.dp)
        }
    }
}

@Composable
private fun ObserveChangePasswordEvents(
    changePasswordEvent: SharedFlow<ChangePasswordViewModel2.ChangePasswordEvent>,
    onError: (Int) -> Unit,
    onPasswordChanged: () -> Unit,
) {
    // The Unit key starts this collector once when the screen enters composition and never
    // restarts it on recomposition. Leaving composition cancels it along with the child launch.
    LaunchedEffect(Unit) {
        launch {
            changePasswordEvent.collect { event ->
                when(event) {
                    is ChangePasswordViewModel2.ChangePasswordEvent.ChangePasswordErrorEvent -> {
                        // The error carried by the event is mapped to a string resource id before
                        // it reaches onError, which shows it in a snackbar.
                        onError(event.error.getErrorRes())
                    }
                    // The success event is an object, so it is matched by equality rather than
                    // with an is check.
                    ChangePasswordViewModel2.ChangePasswordEvent.ChangePasswordSuccessEvent -> {
                        onPasswordChanged()
                    }
                }
            }
        }
    }
}
