/*
 * Collects a refund payee's name and bank account number, then sends them on to the order return
 * summary together with the return details the screen received. BankAccountFormScreen gets a view
 * model from Koin, seeded with the starting name and account. It reads the form state and hands
 * that state and the callbacks to a stateless content composable. Pressing confirm calls
 * bindSubmit. Navigation happens only when the view model's event flow emits: collectProceedEvents
 * turns each event into a call that builds the summary route from the emitted values and the
 * screen's own arguments.
 */
package app.refund

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.refund.BankAccountFormViewModel.BankAccountFormNavigation
import app.ui.button.LoadingButton
import com.prirovan.app.data.BankAccountFormBundle
import com.prirovan.app.data.OrderReturnCourierData
import com.prirovan.app.data.OrderReturnable
import com.prirovan.core.data.CoreOrderReturnMethod
import com.prirovan.core.data.CoreOrderReturnProduct
import com.prirovan.core.data.OrderReturnFlow
import app.media.StringText as Text
import app.media.VerticalSpacer
import app.navigation.OrderReturnSummaryDestination
import app.ui.components.AppDivider as HorizontalDivider
import payment.inputmask.MaskedTextFormatter
import app.cart.coupon.bankAccountInput as BankAccountInput
import app.cart.coupon.outlinedTextFieldCore as OutlinedTextField
import java.time.LocalDate
import java.util.ArrayList
import kotlinx.coroutines.flow.SharedFlow
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import com.ramcosta.composedestinations.navigation.DestinationsNavigator as e_2
import com.prirovan.app.R
import app.ui.theme2.AppTheme
import app.ui.appbar.TopBar

/**
 * The name and bankAccount parameters only seed the view model through BankAccountFormBundle.
 * Later edits live in the form state, and the summary gets the values carried by the event, not
 * these parameters. All other arguments are passed to the summary route unchanged.
 */
@Composable
fun BankAccountFormScreen(
    orderReturnable: OrderReturnable,
    name: String? = null,
    bankAccount: String? = null,
    returnMethod: CoreOrderReturnMethod,
    returnItems: ArrayList<CoreOrderReturnProduct>,
    deliveryMethods: ArrayList<CoreOrderReturnMethod>,
    data: OrderReturnCourierData? = null,
    courierDates: ArrayList<LocalDate>,
    destinationsNavigator: e_2,
    orderReturnFlow: OrderReturnFlow,
    viewModel: BankAccountFormViewModel = koinViewModel(
        parameters = {
            parametersOf(
                BankAccountFormBundle(
                    name = name,
                    bankAccount = bankAccount
                )
            )
        }
    )
) {
    // navigateUp only pops this screen and returns nothing from the form.
    val navBack: () -> Unit = { destinationsNavigator.navigateUp() }
    val form = viewModel.form
    // collectAsStateWithLifecycle pauses collection while the lifecycle is below STARTED. Reading
    // .value here makes the screen recompose on each new BankFormData.
    val formState = form.state.collectAsStateWithLifecycle().value
    // Confirm gets no return value from this reference; any result arrives later as an event on
    // eventFlow.
    val proceedAction = viewModel::bindSubmit

    // The lambda receives the name and account carried by the emitted NavToSummary event, not the
    // current text fields.
    collectProceedEvents(viewModel.eventFlow) { nameInput, bankAccountInput ->
        destinationsNavigator.navigateToSummary(
            name = nameInput,
            bankAccount = bankAccountInput,
            orderReturnable = orderReturnable,
            returnMethod = returnMethod,
            returnItems = returnItems,
            deliveryMethods = deliveryMethods,
            courierData = data,
            courierDates = courierDates,
            orderReturnFlow = orderReturnFlow,
        )
    }

    BankAccountFormContent(
        navBack = navBack,
        form = form,
        formState = formState,
        proceedAction = proceedAction,
        bankAccountPatternValidator = viewModel.cacheState,
    )
}

/**
 * Stateless: everything shown comes from formState, and every change goes through form's setters
 * or proceedAction.
 */
@Composable
private fun BankAccountFormContent(
    navBack: () -> Unit,
    form: BankFormViewModel,
    formState: BankFormViewModel.BankFormData,
    proceedAction: () -> Unit,
    bankAccountPatternValidator: MaskedTextFormatter,
    style: BankAccountFormScreenStyle = bankAccountFormScreenStyle(),
) {
    // imePadding adds the keyboard's height as bottom padding, so the weighted spacer shrinks and
    // the confirm button moves up above the keyboard.
    Column(modifier = Modifier.imePadding()) {
        TopBar(
            title = stringResource(R.string.bank_account_form_title),
            onNavBack = navBack,
        )
        VerticalSpacer(style.titleBottomPadding)

        Column(modifier = Modifier.padding(horizontal = 16.dp)) {
            Text(
                text = stringResource(R.string.bank_account_form_description),
                style = AppTheme.typography.body,
                color = AppTheme.colors.textSecondary,
            )
            VerticalSpacer(24.dp)
            // errorMessage is passed to stringResource even when there is no error, so it must
            // always hold a valid string resource id.
            OutlinedTextField(
                testTag = "firstAndLastNameInput",
                modifier = Modifier.fillMaxWidth(),
                text = formState.name.text,
                label = stringResource(R.string.first_and_last_name),
                onValueChange = form::setName,
                isError = formState.name.hasError(),
                errorMessage = stringResource(formState.name.errorMessage),
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Words,
                    imeAction = ImeAction.Next,
                ),
            )
            VerticalSpacer(16.dp)
            // Each edit goes to form::setAccountNumber, and the shown text is formatted with the
            // MaskedTextFormatter taken from the view model's cacheState.
            BankAccountInput(
                text = formState.bankAccount.text,
                onValueChange = form::setAccountNumber,
                label = stringResource(R.string.bank_account_number),
                isError = formState.bankAccount.hasError(),
                errorMessage = stringResource(formState.bankAccount.errorMessage),
                bankAccountPatternValidator = bankAccountPatternValidator
            )
            // weight(1f) takes all leftover height in the column, pushing the divider and button
            // to the bottom.
            Spacer(modifier = Modifier.weight(1f))

            // With the default style this is false, so no divider is drawn.
            if (style.showButtonDivider) {
                HorizontalDivider()
                VerticalSpacer(16.dp)
            }

            // Clicking only calls bindSubmit; whether navigation follows depends on what the view
            // model emits.
            LoadingButton(
                testTag = "confirmButton",
                text = stringResource(R.string.confirm),
                onClick = proceedAction
            )
            VerticalSpacer(16.dp)
        }
    }
}

/**
 * LaunchedEffect(Unit) starts one collection on first composition and is never restarted on
 * recomposition. The lambda captured then, holding the first navigator and arguments, is the one
 * used for every later event.
 */
@Composable
private fun collectProceedEvents(
    event: SharedFlow<BankAccountFormNavigation>,
    proceedToSummaryAction: (String, String) -> Unit,
) {
    LaunchedEffect(Unit) { event.collect(FormEventCollector(proceedToSummaryAction)) }
}

/**
 * courierData may be null and is passed to buildRoute as is; the result is pushed onto the back
 * stack, so back returns here.
 */
private fun e_2.navigateToSummary(
    name: String,
    bankAccount: String,
    orderReturnable: OrderReturnable,
    returnMethod: CoreOrderReturnMethod,
    returnItems: ArrayList<CoreOrderReturnProduct>,
    deliveryMethods: ArrayList<CoreOrderReturnMethod>,
    courierData: OrderReturnCourierData?,
    courierDates: ArrayList<LocalDate>,
    orderReturnFlow: OrderReturnFlow,
) {
    navigate(
        OrderReturnSummaryDestination.buildRoute(
            name = name,
            bankAccount = bankAccount,
            orderReturnable = orderReturnable,
            returnMethod = returnMethod,
            returnItems = returnItems,
            courierData = courierData,
            courierDates = courierDates,
            orderReturnFlow = orderReturnFlow,
            deliveryMethods = deliveryMethods,
        )
    )
}
