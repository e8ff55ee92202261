/*
 * Renders the set-password screen for a reset link. The view model comes from Koin with the token,
 * where null becomes an empty string, and the customer id. The screen reads two streams from it:
 * the form's field state, which fills the two password fields, and the screen state, which drives
 * the save button's spinner. Submitting, from the keyboard's Done action or the save button, first
 * runs the form's validation. Only a valid form passes the new password on to submitPassword.
 * Error events from the view model surface as snackbars.
 */
package app.setpassword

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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.cart.coupon.PasswordField
import app.media.SpacerHeight
import app.resources.DrawableIds
import app.resources2.ResourceIds
import app.ui.appbar.TopBar
import app.ui.button.LoadingButton
import app.ui.layout.FillBox
import app.ui.theme2.SnackbarManager
import app.ui.theme2.ThemeProvider
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Set a new password from a reset link: the link's token and customer id go to the view model,
 * which signs the customer in with the new password and opens the main screen.
 */
@Composable
fun SetPasswordRoute(
    resetToken: String?,
    customerId: Long,
    navigator: DestinationsNavigator,
    snackbarManager: SnackbarManager,
    viewModel: ResetPasswordViewModel = koinViewModel(parameters = { parametersOf(resetToken.orEmpty(), customerId) }),
) {
    // Keyed on Unit, this collector starts once when the route enters composition and is not
    // restarted by recomposition, so each error event produces exactly one snackbar.
    LaunchedEffect(Unit) {
        viewModel.events.collect { event ->
            when (event) {
                is ResetPasswordViewModel.SetPasswordEvent.SetPasswordErrorEvent -> snackbarManager.showError(event.error)
            }
        }
    }
    val form = viewModel.form
    // Both collectAsStateWithLifecycle reads stop collecting while the lifecycle is below STARTED
    // and recompose the screen on each new value.
    val formState = form.state.collectAsStateWithLifecycle().value
    val state = viewModel.state.collectAsStateWithLifecycle().value
    // The keyboard's Done action and the save button share this lambda, so both go through the
    // same validation before submitPassword is called.
    val submit = { form.validateThen(viewModel::submitPassword) }
    // imePadding keeps the bottom button column above the soft keyboard, and navigationBarsPadding
    // keeps it above the system navigation bar.
    Column(Modifier.navigationBarsPadding().imePadding().fillMaxSize()) {
        TopBar(
            title = stringResource(ResourceIds.newPassword),
            navIconRes = DrawableIds.back,
            onNavBack = { navigator.navigateUp() }
        )
        // weight(1f) gives the scrolling fields whatever height the top bar and bottom column
        // leave, so the save button stays pinned while the fields scroll.
        Column(Modifier.verticalScroll(rememberScrollState()).weight(1f).padding(horizontal = 16.dp)) {
            SpacerHeight(height = 24.dp)
            // ImeAction.Next sends the keyboard on to the repeat field; error text and flag come
            // from the form's last validation.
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
            // The Done action submits directly, so finishing the repeat field validates both
            // fields just as tapping save does.
            PasswordField(
                text = formState.newPasswordRepeat.text,
                label = stringResource(ResourceIds.repeatNewPassword),
                isError = formState.newPasswordRepeat.isError,
                errorMessage = stringResource(formState.newPasswordRepeat.errorMessage),
                onValueChange = form::setNewPasswordRepeat,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { submit() }),
                testTag = "repeatNewPasswordInput",
                modifier = Modifier.fillMaxWidth()
            )
        }
        Column(Modifier.background(color = ThemeProvider.currentColors.background)) {
            FillBox()
            SpacerHeight(height = 16.dp)
            // While the state is Loading the button shows a spinner and ButtonBody disables
            // clicks; the onClick check also skips submit in that state.
            LoadingButton(
                text = stringResource(ResourceIds.save),
                isLoading = state is ResetPasswordViewModel.SetPasswordState.Loading,
                onClick = { if (state !is ResetPasswordViewModel.SetPasswordState.Loading) submit() },
                testTag = "saveButton",
                modifier = Modifier.padding(horizontal = 16.dp)
            )
            SpacerHeight(height = 36.dp)
        }
    }
}
