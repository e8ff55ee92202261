/*
 * Renders and drives a Compose screen for editing a user's name, gender, email, phone number and
 * birthday. PersonalDataRoute gets the view model and its form from Koin, collects both state
 * flows, and passes state and callbacks to the stateless PersonalDataContent. Typed fields send
 * edits to the form's setters. Gender comes back as a result from the SelectGenderSheet
 * destination, and the birthday comes from a platform DatePickerDialog as formatted text. Events
 * from the view model either navigate back with a true result or show an error snackbar, and the
 * save button calls registerUpdateListener.
 */
package app.account2

import android.app.DatePickerDialog
import android.content.Context
import android.widget.DatePicker
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.account2.PersonalDataViewModel.PersonalDataFormData
import app.account2.PersonalDataViewModel2.PersonalDataEvent
import app.account2.PersonalDataViewModel2.PersonalDataState
import app.cart.coupon.PhoneNumberInput.PhoneNumberField
import app.cart.coupon.TextField
import app.cart.coupon.labeledTextField
import app.cart.coupon.renderDiscountTextField
import app.media.SpacerHeight
import app.navigation.RemoveAccountScreen
import app.navigation.SelectGenderSheet
import app.presentation.utils.DateFormats
import app.presentation.utils.StringResMapper
import app.resources2.ResourceDrawables
import app.resources2.ResourceIds
import app.resources2.ResourceIdsExtra
import app.ui.appbar.TopBar
import app.ui.button.LoadingButton
import app.ui.button.TextButtons as TextButton
import app.ui.layout.FillBox
import app.ui.theme2.SnackbarManager
import app.ui.theme2.ThemeProvider
import com.prirovan.core.data.CoreGender
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultBackNavigator
import com.ramcosta.composedestinations.result.ResultRecipient
import java.time.LocalDate
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import java.util.Calendar
import org.koin.androidx.compose.koinViewModel

/**
 * Matches only the exact upper-case enum names, so any other text, including lower-case spellings,
 * yields null and the gender field shows no label.
 */
fun String.genderFromName(): CoreGender? {
    return when (this) {
        "MALE" -> CoreGender.MALE
        "FEMALE" -> CoreGender.FEMALE
        "UNKNOWN" -> CoreGender.UNKNOWN
        else -> null
    }
}
/**
 * The when has no else branch, so adding a CoreGender constant stops compilation here until that
 * constant gets a label resource.
 */
fun CoreGender.genderLabelRes(): Int {
    return when (this) {
        CoreGender.MALE -> ResourceIds.genderMale
        CoreGender.FEMALE -> ResourceIds.genderFemale
        CoreGender.UNKNOWN -> ResourceIds.genderUnknown
    }
}
// Forwards one-shot view model events to the given callbacks while in composition.
@Composable
private fun collectPersonalDataEvents(
    personalDataEvent: SharedFlow<PersonalDataEvent>,
    onPersonalDataStateUpdated: (PersonalDataEvent) -> Unit,
    onPersonalDataError: (Int?) -> Unit
) {
    // Keyed on Unit, this effect starts once when the composable enters composition and is
    // cancelled when it leaves. The callbacks captured on the first composition stay in use for
    // its whole lifetime.
    LaunchedEffect(Unit) {
        launch {
            // collect never returns on a SharedFlow, so this coroutine runs until the effect is
            // cancelled. An error event is mapped to a nullable string resource before it reaches
            // the snackbar callback.
            personalDataEvent.collect { event ->
                when (event) {
                    is PersonalDataEvent.PersonalDataErrorEvent ->
                        onPersonalDataError(StringResMapper.getErrorRes(event.error))
                    is PersonalDataEvent.PersonalDataUpdatedEvent -> onPersonalDataStateUpdated(event)
                }
            }
        }
    }
}
/**
 * Holds no state of its own: every value comes from formState or personalDataState, and every edit
 * or click goes out through the form setters or the navigation lambdas.
 */
@Composable
private fun PersonalDataContent(
    navIconClick: () -> Unit,
    navToRemoveAccount: () -> Unit,
    navToDatePicker: (LocalDate?) -> Unit,
    navToSelectGender: (CoreGender?) -> Unit,
    onSubmit: () -> Unit,
    form: PersonalDataViewModel,
    formState: PersonalDataFormData,
    personalDataState: PersonalDataState
) {
    // The IME padding lifts the whole column, including the save button at the bottom, above the
    // soft keyboard.
    Column(
        modifier = Modifier
            .statusBarsPadding()
            .imePadding()
            .fillMaxSize()
    ) {
        TopBar(
            navIconRes = ResourceDrawables.backIcon,
            title = stringResource(ResourceIds.personalDataTitle),
            onNavBack = navIconClick
        )
        // weight(1f) gives this scrolling area all the height left after the top bar and the
        // footer, which keeps the save button fixed at the bottom while the fields scroll.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .weight(1f)
                .padding(horizontal = 16.dp)
        ) {
            SpacerHeight(16.dp)
            // Each text field follows the same pattern: the text comes from its formState entry, a
            // change goes to the matching form setter, and the error text is resolved from that
            // entry's errorMessage resource.
            labeledTextField(
                text = formState.firstname.text,
                onValueChange = form::setFirstname,
                label = stringResource(ResourceIds.firstNameLabel),
                errorMessage = stringResource(formState.firstname.errorMessage),
                isError = formState.firstname.isError,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences,
                    imeAction = ImeAction.Next
                ),
                testTag = "firstNameInput",
                modifier = Modifier.fillMaxWidth()
            )
            SpacerHeight(16.dp)
            labeledTextField(
                text = formState.lastname.text,
                onValueChange = form::setLastname,
                label = stringResource(ResourceIds.lastNameLabel),
                errorMessage = stringResource(formState.lastname.errorMessage),
                isError = formState.lastname.isError,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences,
                    imeAction = ImeAction.Next
                ),
                testTag = "lastNameInput",
                modifier = Modifier.fillMaxWidth()
            )
            SpacerHeight(16.dp)
            // The form stores the gender as an enum name, but the field shows a localized label.
            // For example, stored text "FEMALE" becomes CoreGender.FEMALE and is shown as the
            // genderFemale string. Unrecognised text shows nothing.
            TextField(
                value = formState.gender.text.genderFromName()
                    ?.let { stringResource(it.genderLabelRes()) }
                    .orEmpty(),
                onValueChange = form::setGender,
                error = stringResource(formState.gender.errorMessage),
                isError = formState.gender.isError,
                label = stringResource(ResourceIds.genderLabel),
                onDeleteClicked = {
                    navToSelectGender(formState.gender.text.genderFromName())
                },
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Next
                ),
                deleteContentDescription = "genderInput",
                modifier = Modifier.fillMaxWidth()
            )
            SpacerHeight(16.dp)
            labeledTextField(
                text = formState.email.text,
                onValueChange = form::setEmail,
                label = stringResource(ResourceIds.emailLabel),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Next
                ),
                errorMessage = stringResource(formState.email.errorMessage),
                isError = formState.email.isError,
                testTag = "emailInput",
                modifier = Modifier.fillMaxWidth()
            )
            SpacerHeight(16.dp)
            PhoneNumberField(
                Modifier.fillMaxWidth(),
                formState.phoneNumber.text,
                onValueChange = form::setPhoneNumber,
                label = stringResource(ResourceIds.phoneNumberLabel),
                enabled = true,
                isError = formState.phoneNumber.isError,
                errorMessage = stringResource(formState.phoneNumber.errorMessage),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Phone,
                    imeAction = ImeAction.Next
                ),
            )
            SpacerHeight(16.dp)
            // The birthday can't be typed, because changes are ignored. It changes only through
            // the date picker, which opens at the date parsed from the current text, or at today
            // when parsing yields null.
            renderDiscountTextField(
                value = formState.birthday.text,
                onValueChange = {},
                isError = formState.birthday.isError,
                errorText = stringResource(formState.birthday.errorMessage),
                label = stringResource(ResourceIds.birthDateLabel),
                onClick = {
                    navToDatePicker(
                        DateFormats.parseDate(
                            formState.birthday.text
                        )
                    )
                },
                modifier = Modifier.fillMaxWidth(),
                fieldTestTag = "birthDateInput",
                buttonTestTag = "birthDateButton"
            )
            SpacerHeight(24.dp)
            // Only navigates to the account removal screen and changes no form data.
            TextButton(
                text = stringResource(ResourceIds.deleteAccount),
                onClick = navToRemoveAccount,
                testTag = "deleteAccountButton"
            )
        }
        // The footer sits outside the scrolling column, so it stays visible. It draws the theme
        // background behind the save button.
        Column(modifier = Modifier.background(ThemeProvider.currentColors.background)) {
            FillBox()
            SpacerHeight(16.dp)
            // The button shows its loading state only while the view model state is Loading.
            LoadingButton(
                text = stringResource(ResourceIds.save),
                onClick = onSubmit,
                isLoading = personalDataState is PersonalDataState.Loading,
                testTag = "saveButton",
                modifier = Modifier.padding(horizontal = 16.dp)
            )
            SpacerHeight(36.dp)
        }
    }
}
/**
 * Connects the view model, the navigator, the result channels and the snackbar to the content.
 * editDataResultPusher reports true to the previous screen after a successful update.
 */
@Composable
fun PersonalDataRoute(
    destinationsNavigator: DestinationsNavigator,
    viewModel: PersonalDataViewModel2 = koinViewModel(),
    genderResultReceiver: ResultRecipient<SelectGenderSheet, CoreGender>,
    editDataResultPusher: ResultBackNavigator<Boolean>,
    snackbarHandler: SnackbarManager
) {
    val context = LocalContext.current
    // The form belongs to the view model, so typed values survive recomposition and the form
    // outlives the composable.
    val form = viewModel.personalDataForm
    collectPersonalDataEvents(
        personalDataEvent = viewModel.events,
        onPersonalDataStateUpdated = { editDataResultPusher.navigateBack(result = true) },
        onPersonalDataError = snackbarHandler::showErrorSnackBar
    )
    // A cancelled sheet maps to null, and the elvis return leaves the callback without calling
    // updateGender. Only a returned value changes the gender.
    genderResultReceiver.onNavResult {
        viewModel.updateGender(
            when (it) {
                is NavResult.Canceled -> null
                is NavResult.Value -> it.value
            } ?: return@onNavResult
        )
    }
    // collectAsStateWithLifecycle pauses collection while the lifecycle is below STARTED. The
    // values read here are snapshots that trigger recomposition when they change.
    val formState = form.state.collectAsStateWithLifecycle().value
    val personalDataState = viewModel.state.collectAsStateWithLifecycle().value
    // Each navigation lambda is created here, so PersonalDataContent has no reference to the
    // navigator or the Android context.
    PersonalDataContent(
        navIconClick = { destinationsNavigator.popBackStack() },
        navToRemoveAccount = { destinationsNavigator.navToRemoveAccount() },
        navToDatePicker = { date ->
            showBirthdayPicker(
                context = context,
                date = date,
                onDataSet = form::setBirthday
            )
        },
        navToSelectGender = { gender ->
            destinationsNavigator.navToSelectGender(gender)
        },
        onSubmit = viewModel::registerUpdateListener,
        form = form,
        formState = formState,
        personalDataState = personalDataState
    )
}
/**
 * Navigates by route string to the account removal screen.
 */
private fun DestinationsNavigator.navToRemoveAccount() {
    navigate(RemoveAccountScreen.route)
}
private fun DestinationsNavigator.navToSelectGender(userGender: CoreGender?) {
    // The current gender, which may be null, is encoded into the sheet's route.
    navigate(SelectGenderSheet.createRoute(gender = userGender))
}
/**
 * The picker reports the chosen date back only as a string formatted with
 * DateFormats.dateFormatter, through onDataSet (form::setBirthday here). The field reopens the
 * picker at that date only if DateFormats.parseDate can read the same format back.
 */
private fun showBirthdayPicker(
    context: Context,
    onDataSet: (String) -> Unit,
    date: LocalDate?
) {
    // The calendar starts at the current date. It is moved to the given date only when one is
    // supplied.
    Calendar.getInstance().also { calendar ->
        date?.let { calendar.set(date.year, date.monthValue - 1, date.dayOfMonth) }
        DatePickerDialog(
            context,
            ResourceIdsExtra.datePickerDialogTheme,
            { _: DatePicker, year: Int, month: Int, day: Int ->
                LocalDate.of(year, month + 1, day)
                    .format(DateFormats.dateFormatter)
                    .also(onDataSet)
            },
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH],
            calendar[Calendar.DAY_OF_MONTH]
        )
            .apply { setTitle(ResourceIds.datePickerTitle) }
            .show()
    }
}
