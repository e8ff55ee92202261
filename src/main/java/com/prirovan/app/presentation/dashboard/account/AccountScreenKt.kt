/*
 * Builds the account tab of a Compose dashboard. AccountScreen collects three flows from a
 * Koin-provided AccountViewModel (account state, coupon state and BelneTra availability) and turns
 * the navigator, analytics calls and snackbar into plain lambdas for AccountContent.
 * AccountContent picks a layout from the account state: a guest layout with sign-up and sign-in
 * buttons, a full-screen loader, or a signed-in layout with a greeting, a barcode button, a coupon
 * carousel and profile entries. Both the guest and signed-in layouts end with the shared
 * AccountMenu and the version label. Coupons are loaded when the screen enters composition and
 * again from the error card's refresh button, and every auth result resets the view model state.
 * Each coupon in the carousel is drawn in one of two layouts, chosen by the style that
 * couponStyle() returns.
 */
package com.prirovan.app.presentation.dashboard.account

import app.analytics2.AnalyticsEvents.getAccountEvent as accountScreen
import app.analytics2.AnalyticsEvents.getGuestEvent as guestAccountScreen
import app.analytics2.logCouponCodeCopied as trackCouponCodeCopied
import app.analytics2.logCouponCodeShown as trackCouponCodeShown
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.ui.button.PrimaryButton
import app.ui.button.SecondaryButton
import app.core.copyToClipboard
import com.prirovan.app.presentation.auth.common.AuthNavResult
import com.prirovan.app.presentation.auth.common.SignInSheetType
import com.prirovan.app.presentation.auth.common.observeAuthResults
import com.prirovan.core.analytics.tracking.AnalyticsAuthSource
import com.prirovan.core.data.CorePromoCode
import com.prirovan.core.data.CorePromoCodeAvailable
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.ResultRecipient
import app.checkbox.ColoredLoader as FullScreenLoader
import app.checkbox.PageContent as TrackScreenView
import app.media.StringText as AppText
import app.media.HorizontalSpacer
import app.media.VerticalSpacer
import coupons.CouponsErrorStyle
import coupons.couponsErrorStyle
import app.navigation.AppSettingsScreen
import app.navigation.BarcodeScreenDestination
import app.navigation.LegalInformationScreen
import app.navigation.OrdersScreen
import app.navigation.ProfileScreen
import app.navigation.RateAppSheetDestination
import app.navigation.SignInDestination
import app.navigation.SignUpDestination
import app.navigation.SignOutSheetDestination
import java.time.LocalDateTime
import menu.MenuItem
import menu.SimpleMenuItem
import app.dashboard.bottomBarPadding
import org.koin.androidx.compose.koinViewModel
import app.payment4.navigateToRegulations
import app.barcode.showBarcodeSheet
import resources.R
import shimmer.shimmer
import app.auth.signin.navigateToSignInSheet as navToSignInSheet
import account.user.CustomerState as AccountState
import app.map3.navigateToMap as navToStoresScreen
import app.ui.theme2.AccountStyle as AccountScreenStyle
import app.ui.theme2.AppTheme
import app.ui.theme2.SnackbarHandler
import app.ui.theme2.uppercaseLabelStyle
import app.analytics.events2.AuthTracking.trackSignUpClick as trackCreateAccountClicked
import app.analytics.events2.ShopAnalyticsKt.findShop as trackFindStoresClicked
import app.analytics.events2.AuthTracking.trackLoginClick as trackSignInClicked
import app.ui.util.animateScrollToStart
import app.ui.util.EventBus as ScrollToTopEvent
import app.ui.util.withOptionalTestTag as testTagAsId

// Placeholder coupon shown (with shimmer) while the coupons are loading.
private val previewPromoCode = CorePromoCode(
    code = "",
    name = "Lorem ipsum dolor sit amet",
    description = "",
    discountFormatted = "10%",
    available = listOf(
        CorePromoCodeAvailable.MOBILE_APP,
        CorePromoCodeAvailable.STATIONARY_STORE
    ),
    expirationDate = LocalDateTime.now()
)

/**
 * Fixed height shared by the coupon error card and the plain coupon, so the carousel area keeps
 * its height when it switches between an error and plain coupons. ImageCoupon wraps its content
 * instead, so this value does not apply to it.
 */
private val couponImageSize = 184.dp

/**
 * Entry point of the account tab. Flows are collected with collectAsStateWithLifecycle, so
 * collection pauses while the lifecycle is below STARTED. Each callback built here closes over the
 * navigator, the model or the snackbar handler, which keeps AccountContent and its children free
 * of both the view model and the navigator.
 */
@Composable
fun AccountScreen(
    destinationsNavigator: DestinationsNavigator,
    navController: NavController,
    scrollToTopEvent: ScrollToTopEvent,
    feedbackResultReceiver: ResultRecipient<*, Boolean>,
    signInResultReceiver: ResultRecipient<*, AuthNavResult>,
    signUpResultReceiver: ResultRecipient<*, AuthNavResult>,
    snackbarHandler: SnackbarHandler,
    model: AccountViewModel = koinViewModel()
) {
    // After a sign-in or sign-up result reaches this callback, the model state is reset before the
    // callback id is checked.
    observeAuthResults(signInResultReceiver, signUpResultReceiver) { authNavResult ->
        model.resetState()
        // This id must match the one passed to navToSignInSheet for the guest BelneTra item. Only a
        // sign-in started there continues on to the BelneTra screen; any other sign-in or sign-up
        // just refreshes the account.
        if (authNavResult.callbackId == "pay_po_in_store_auth") {
            // This is the same destination that navToBelneTraInStorePaymentOnCustomer opens, so a
            // guest who signs in from the BelneTra item ends up where a signed-in user would go
            // directly.
            destinationsNavigator.navigateToRegulations()
        }
    }
    // The context is read here, during composition, because copyCodeAction runs later from a click
    // handler, where composition locals cannot be read.
    val context = LocalContext.current
    // Loads the coupons once when this screen enters composition. Later loads come only from the
    // error card's refresh button, which is given the same model::loadCoupons.
    CouponsRefreshEffect(refreshAction = model::loadCoupons)
    // The Boolean carried by the feedback result is not inspected, so any delivered value shows
    // the same confirmation snackbar.
    FeedbackResultEffect(feedbackResultReceiver) {
        snackbarHandler.show(R.string.feedback_sent)
    }
    val modifier = Modifier.bottomBarPadding(navController)
    val coupons by model.coupons.collectAsStateWithLifecycle()
    val state by model.state.collectAsStateWithLifecycle()
    // This is a plain call rather than a flow, so its result is read again on each recomposition
    // instead of being observed.
    val isDebugMenuEnabled = model.isNotProduction()
    // When this flow emits false, AccountMenu leaves the BelneTra entry out entirely, for guests
    // and signed-in users alike.
    val isBelneTraInStoreAvailable by model.belneTraInStoreAvailable.collectAsStateWithLifecycle()
    // In navToBrandId, the signed-in flag and the market cache count are read when the button is
    // clicked, not when the screen is composed. In copyCodeAction, the click is logged, the code
    // is copied, and then a snackbar appears whose action calls navController.navigateUp. In
    // showCodeAction, the click is logged first and then the barcode sheet opens. Note that the
    // sheet takes its arguments as title, description and code, which differs from the callback's
    // code-first order.
    AccountContent(
        modifier = modifier,
        couponsState = coupons,
        navToOrdersAndReturns = destinationsNavigator::navToOrders,
        navToProfile = destinationsNavigator::navToProfile,
        navToBrandId = { barcode ->
            destinationsNavigator.processBarcode(barcode, model.isSignedIn(), model.getMarketCacheCount())
        },
        navToSignOut = destinationsNavigator::navToSignOut,
        navToCreateAccount = {
            trackCreateAccountClicked(AnalyticsAuthSource.SETTINGS)
            destinationsNavigator.navToCreateAccount()
        },
        navToSignIn = {
            trackSignInClicked(AnalyticsAuthSource.SETTINGS)
            destinationsNavigator.navToSignIn()
        },
        navToSettings = destinationsNavigator::navToAppSettings,
        navToFindShop = { destinationsNavigator.navToStoresScreen() },
        navToBelneTraInStorePaymentOnGuest = {
            destinationsNavigator.navToSignInSheet(
                AnalyticsAuthSource.SETTINGS,
                SignInSheetType.PAY_PO_IN_STORE,
                "pay_po_in_store_auth"
            )
        },
        navToBelneTraInStorePaymentOnCustomer = { destinationsNavigator.navigateToRegulations() },
        navToRateApp = destinationsNavigator::navToRateApp,
        navToHelpAndContact = destinationsNavigator::navToHelpDesk,
        navToLegalInfo = destinationsNavigator::navToLegalInfo,
        navToDebug = destinationsNavigator::navToDebug,
        accountState = state,
        isDebugMenuEnabled = isDebugMenuEnabled,
        isBelneTraInStoreAvailable = isBelneTraInStoreAvailable,
        copyCodeAction = { couponCode ->
            trackCouponCodeCopied(couponCode)
            context.copyToClipboard(couponCode)
            snackbarHandler.show(
                R.string.coupon_code_copied,
                actionLabelRes = R.string.coupon_code_copied_action,
                onAction = navController::navigateUp
            )
        },
        showCodeAction = { code, title, description ->
            trackCouponCodeShown(code)
            destinationsNavigator.showBarcodeSheet(title, description, code)
        },
        refreshCoupons = model::loadCoupons,
        scrollToTopEvent = scrollToTopEvent
    )
}

/**
 * The key is Unit and never changes, so recomposition does not run refreshAction again. It runs
 * once each time this composable enters composition, for example when the user comes back to the
 * tab.
 */
@Composable
private fun CouponsRefreshEffect(refreshAction: () -> Unit) {
    LaunchedEffect(Unit) {
        refreshAction()
    }
}

/**
 * Wraps the result receiver so that AccountScreen only supplies what happens on a result, here a
 * snackbar.
 */
@Composable
private fun FeedbackResultEffect(
    feedbackResultReceiver: ResultRecipient<*, Boolean>,
    showSuccessSnackbar: () -> Unit
) {
    feedbackResultReceiver.onResult {
        showSuccessSnackbar()
    }
}

/**
 * A stateless layout that switches on the account state and forwards only the callbacks each
 * branch needs. The two BelneTra callbacks are split here: the guest branch gets the sign-in-sheet
 * variant, and the signed-in branch gets the direct one.
 */
@Composable
private fun AccountContent(
    modifier: Modifier = Modifier,
    couponsState: AccountViewModel.UiState,
    navToOrdersAndReturns: () -> Unit,
    navToProfile: () -> Unit,
    navToBrandId: (String) -> Unit,
    navToSignOut: () -> Unit,
    navToCreateAccount: () -> Unit,
    navToSignIn: () -> Unit,
    navToSettings: () -> Unit,
    navToFindShop: () -> Unit,
    navToBelneTraInStorePaymentOnGuest: () -> Unit,
    navToBelneTraInStorePaymentOnCustomer: () -> Unit,
    navToRateApp: () -> Unit,
    navToHelpAndContact: () -> Unit,
    navToLegalInfo: () -> Unit,
    navToDebug: () -> Unit,
    accountState: AccountState,
    isDebugMenuEnabled: Boolean,
    isBelneTraInStoreAvailable: Boolean,
    copyCodeAction: (String) -> Unit,
    showCodeAction: (code: String, title: String, description: String?) -> Unit,
    refreshCoupons: () -> Unit,
    scrollToTopEvent: ScrollToTopEvent,
) {
    // fillMaxSize comes first and the caller's modifier is chained after it with then. This way
    // the bottom-bar padding from AccountScreen is applied inside the full-size bounds.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .then(modifier)
    ) {
        // SignedInNotSyncState shows only the full-screen loader, with no menu. The signed-in
        // branch binds accountState.barcodeId into navToBrandId, so the barcode button inside
        // needs no argument.
        when (accountState) {
            AccountState.GuestState -> GuestAccountContent(
                navToCreateAccount = navToCreateAccount,
                navToSignIn = navToSignIn,
                navToSettings = navToSettings,
                navToBelneTraInStorePayment = navToBelneTraInStorePaymentOnGuest,
                navToFindShop = navToFindShop,
                navToRateApp = navToRateApp,
                navToHelpAndContact = navToHelpAndContact,
                navToLegalInfo = navToLegalInfo,
                navToDebug = navToDebug,
                isDebugMenuEnabled = isDebugMenuEnabled,
                isBelneTraInStoreAvailable = isBelneTraInStoreAvailable,
                scrollToTopEvent = scrollToTopEvent
            )

            is AccountState.SignedInNotSyncState -> FullScreenLoader()
            is AccountState.SignedInState -> SignedInAccountContent(
                couponsState = couponsState,
                navToOrdersAndReturns = navToOrdersAndReturns,
                navToProfile = navToProfile,
                navToBrandId = { navToBrandId(accountState.barcodeId) },
                navToSignOut = navToSignOut,
                navToSettings = navToSettings,
                navToFindShop = navToFindShop,
                navToBelneTraInStorePayment = navToBelneTraInStorePaymentOnCustomer,
                navToRateApp = navToRateApp,
                navToHelpAndContact = navToHelpAndContact,
                navToLegalInfo = navToLegalInfo,
                navToDebug = navToDebug,
                username = accountState.firstName,
                isDebugMenuEnabled = isDebugMenuEnabled,
                isBelneTraInStoreAvailable = isBelneTraInStoreAvailable,
                copyCodeAction = copyCodeAction,
                showCodeAction = showCodeAction,
                refreshCoupons = refreshCoupons,
                scrollToTopEvent = scrollToTopEvent,
            )

            // For None, nothing is emitted, and the column stays empty.
            AccountState.None -> Unit
        }
    }
}

/**
 * The version text is a literal in this composable. It gets 16dp of space above and 24dp below.
 * With fillMaxWidth and TextAlign.Left, the text sits at the left edge even though both parent
 * columns center their children horizontally.
 */
@Composable
private fun AppVersionLabel(style: AccountScreenStyle = uppercaseLabelStyle) {
    VerticalSpacer(16.dp)
    AppText(
        "1.0.3 (712)",
        style.versionTextStyle,
        Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        color = AppTheme.colors.textSecondary,
        textAlign = TextAlign.Left,
        testTag = "appVersionLabel"
    )
    VerticalSpacer(24.dp)
}

/**
 * Layout for a user who is not signed in: a title, a description, sign-up and sign-in buttons,
 * then the shared menu and the version label. Everything sits in one vertically scrolling column,
 * and a guest screen view is reported.
 */
@Composable
private fun GuestAccountContent(
    navToCreateAccount: () -> Unit,
    navToSignIn: () -> Unit,
    navToSettings: () -> Unit,
    navToBelneTraInStorePayment: () -> Unit,
    navToFindShop: () -> Unit,
    navToRateApp: () -> Unit,
    navToHelpAndContact: () -> Unit,
    navToLegalInfo: () -> Unit,
    navToDebug: () -> Unit,
    isDebugMenuEnabled: Boolean,
    isBelneTraInStoreAvailable: Boolean,
    scrollToTopEvent: ScrollToTopEvent,
    style: AccountScreenStyle = uppercaseLabelStyle
) {
    // The scroll state is remembered across recompositions and handed to animateScrollToStart
    // together with scrollToTopEvent, so that event can move this column back to the top.
    val scrollState = rememberScrollState()
    animateScrollToStart(scrollToTopEvent, scrollState)
    Column(
        modifier = Modifier
            .verticalScroll(scrollState)
            .testTagAsId("guestAccountScreen"),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A fixed 100dp gap above the title. The signed-in layout uses the same value, so both
        // headers start at the same height.
        VerticalSpacer(100.dp)
        AppText(
            stringResource(R.string.guest_account_title),
            AppTheme.typography.headline,
            Modifier.padding(horizontal = 32.dp),
            color = AppTheme.colors.textPrimary,
            testTag = "titleLabel"
        )
        VerticalSpacer(8.dp)
        AppText(
            stringResource(R.string.guest_account_description),
            AppTheme.typography.body,
            Modifier.padding(horizontal = 32.dp),
            color = style.descriptionColor,
            textAlign = TextAlign.Center,
            testTag = "descriptionLabel"
        )
        VerticalSpacer(24.dp)
        // navToCreateAccount logs the sign-up click with the SETTINGS source before it navigates,
        // as set up in AccountScreen. The sign-in button below does the same for sign-in.
        PrimaryButton(
            Modifier.padding(horizontal = 48.dp),
            onClick = navToCreateAccount,
            text = stringResource(R.string.guest_account_sign_up),
            testTag = "signUpButton"
        )
        VerticalSpacer(8.dp)
        SecondaryButton(
            Modifier.padding(horizontal = 48.dp),
            onClick = navToSignIn,
            text = stringResource(R.string.guest_account_sign_in),
            testTag = "signInButton"
        )
        VerticalSpacer(48.dp)
        // The style is passed on explicitly, so a style override given to GuestAccountContent also
        // reaches the menu items. The signed-in layout lets AccountMenu use its default instead.
        AccountMenu(
            navToSettings = navToSettings,
            navToFindShop = navToFindShop,
            navToBelneTraInStorePayment = navToBelneTraInStorePayment,
            navToRateApp = navToRateApp,
            navToHelpAndContact = navToHelpAndContact,
            navToLegalInfo = navToLegalInfo,
            navToDebug = navToDebug,
            isDebugMenuEnabled = isDebugMenuEnabled,
            isBelneTraInStoreAvailable = isBelneTraInStoreAvailable,
            style = style
        )
        AppVersionLabel()
    }
    // Called after the column, on every composition of this layout, with the event that
    // guestAccountScreen() returns.
    TrackScreenView(guestAccountScreen())
}

/**
 * Layout for a synced signed-in user. From top to bottom it shows a greeting, the barcode button,
 * the coupon carousel, the orders and profile entries, the shared menu, sign-out and the version
 * label. A signed-in screen view is reported at the end.
 */
@Composable
private fun SignedInAccountContent(
    couponsState: AccountViewModel.UiState,
    navToOrdersAndReturns: () -> Unit,
    navToProfile: () -> Unit,
    navToBrandId: () -> Unit,
    navToSignOut: () -> Unit,
    navToSettings: () -> Unit,
    navToFindShop: () -> Unit,
    navToBelneTraInStorePayment: () -> Unit,
    navToRateApp: () -> Unit,
    navToHelpAndContact: () -> Unit,
    navToLegalInfo: () -> Unit,
    navToDebug: () -> Unit,
    username: String,
    isDebugMenuEnabled: Boolean,
    isBelneTraInStoreAvailable: Boolean,
    copyCodeAction: (String) -> Unit,
    showCodeAction: (code: String, title: String, description: String?) -> Unit,
    refreshCoupons: () -> Unit,
    scrollToTopEvent: ScrollToTopEvent,
    style: AccountScreenStyle = uppercaseLabelStyle
) {
    val scrollState = rememberScrollState()
    animateScrollToStart(scrollToTopEvent, scrollState)
    Column(
        modifier = Modifier
            .verticalScroll(scrollState)
            .testTagAsId("accountScreen"),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        VerticalSpacer(100.dp)
        // The greeting is the first name with a comma appended, so a first name of X is shown as
        // "X,".
        AppText(
            "$username,",
            AppTheme.typography.headline,
            Modifier.padding(horizontal = 32.dp),
            color = AppTheme.colors.textPrimary,
            testTag = "titleLabel"
        )
        VerticalSpacer(4.dp)
        // Two padding calls stack here: 24dp at the bottom and 32dp on each side. The bottom
        // padding stands in for a spacer before the barcode button.
        AppText(
            stringResource(R.string.account_description),
            AppTheme.typography.body,
            Modifier
                .padding(bottom = 24.dp)
                .padding(horizontal = 32.dp),
            color = style.descriptionColor,
            testTag = "descriptionLabel"
        )
        // Calls the navToBrandId lambda that AccountContent bound to the current barcodeId. That
        // lambda in turn builds the barcode route in processBarcode.
        PrimaryButton(
            Modifier.padding(horizontal = 48.dp),
            onClick = { navToBrandId() },
            text = stringResource(R.string.account_brand_id),
            icon = R.drawable.ic_barcode,
            testTag = "reIdButton"
        )
        VerticalSpacer(48.dp)
        // Sits between the barcode button and the menu entries. In the None state it emits nothing
        // at all, so the orders entry follows the button directly.
        CouponsSection(
            couponsState = couponsState,
            copyCodeAction = copyCodeAction,
            showCodeAction = showCodeAction,
            refreshCoupons = refreshCoupons
        )
        MenuItem(
            text = stringResource(R.string.account_orders_and_returns),
            textStyle = style.cellListTextStyle,
            titleColor = style.cellListEndIconColor,
            iconColor = style.cellListStartIconColor,
            icon = R.drawable.ic_orders,
            trailingIcon = style.cellListEndIcon,
            showTrailingIcon = true,
            onClick = { navToOrdersAndReturns() },
            testTag = "ordersAndReturnsButton",
            labelTestTag = "ordersAndReturnsLabel"
        )
        MenuItem(
            text = stringResource(R.string.account_my_profile),
            textStyle = style.cellListTextStyle,
            titleColor = style.cellListEndIconColor,
            iconColor = style.cellListStartIconColor,
            icon = R.drawable.ic_profile,
            trailingIcon = style.cellListEndIcon,
            showTrailingIcon = true,
            onClick = { navToProfile() },
            testTag = "myProfileButton",
            labelTestTag = "myProfileLabel"
        )
        // No style is passed here, so the menu uses AccountMenu's default, uppercaseLabelStyle.
        AccountMenu(
            navToSettings = navToSettings,
            navToFindShop = navToFindShop,
            navToBelneTraInStorePayment = navToBelneTraInStorePayment,
            navToRateApp = navToRateApp,
            navToHelpAndContact = navToHelpAndContact,
            navToLegalInfo = navToLegalInfo,
            navToDebug = navToDebug,
            isDebugMenuEnabled = isDebugMenuEnabled,
            isBelneTraInStoreAvailable = isBelneTraInStoreAvailable
        )
        VerticalSpacer(16.dp)
        // A simpler item with no icons, separated from the menu by 16dp.
        SimpleMenuItem(
            text = stringResource(R.string.account_sign_out),
            textStyle = style.cellListTextStyle,
            onClick = { navToSignOut() },
            testTag = "signOutButton",
            labelTestTag = "logoutLabel"
        )
        AppVersionLabel()
    }
    // Reports the signed-in screen view with the event that accountScreen() returns, on every
    // composition of this layout.
    TrackScreenView(accountScreen())
}

/**
 * Emits its items straight into the caller's Column, with no container of its own, so they stack
 * in the parent's scrolling column. Four entries are always present. The BelneTra and debug
 * entries are added only when their flags are true, in that order, at the end.
 */
@Composable
private fun AccountMenu(
    navToSettings: () -> Unit,
    navToFindShop: () -> Unit,
    navToBelneTraInStorePayment: () -> Unit,
    navToRateApp: () -> Unit,
    navToHelpAndContact: () -> Unit,
    navToLegalInfo: () -> Unit,
    navToDebug: () -> Unit,
    isDebugMenuEnabled: Boolean,
    isBelneTraInStoreAvailable: Boolean,
    style: AccountScreenStyle = uppercaseLabelStyle
) {
    MenuItem(
        text = stringResource(R.string.account_app_settings),
        textStyle = style.cellListTextStyle,
        titleColor = style.cellListEndIconColor,
        iconColor = style.cellListStartIconColor,
        icon = R.drawable.ic_settings,
        trailingIcon = style.cellListEndIcon,
        showTrailingIcon = true,
        onClick = navToSettings,
        testTag = "settingsAppButton",
        labelTestTag = "settingsAppLabel"
    )
    // The label is formatted with the style's shopName. Clicking logs the find-stores event first
    // and then calls navToFindShop.
    MenuItem(
        text = stringResource(R.string.account_find_stores, style.shopName),
        textStyle = style.cellListTextStyle,
        titleColor = style.cellListEndIconColor,
        iconColor = style.cellListStartIconColor,
        icon = R.drawable.ic_stores,
        trailingIcon = style.cellListEndIcon,
        showTrailingIcon = true,
        onClick = {
            trackFindStoresClicked()
            navToFindShop()
        },
        testTag = "findStoresButton",
        labelTestTag = "findStoresLabel"
    )
    MenuItem(
        text = stringResource(R.string.account_rate_app),
        textStyle = style.cellListTextStyle,
        titleColor = style.cellListEndIconColor,
        iconColor = style.cellListStartIconColor,
        icon = R.drawable.ic_rate_app,
        trailingIcon = style.cellListEndIcon,
        showTrailingIcon = true,
        onClick = navToRateApp,
        testTag = "rateAppButton",
        labelTestTag = "rateAppLabel"
    )
    MenuItem(
        text = stringResource(R.string.account_help_and_contact),
        textStyle = style.cellListTextStyle,
        titleColor = style.cellListEndIconColor,
        iconColor = style.cellListStartIconColor,
        icon = R.drawable.ic_help,
        trailingIcon = style.cellListEndIcon,
        showTrailingIcon = true,
        onClick = navToHelpAndContact,
        testTag = "helpAndContactButton",
        labelTestTag = "helpAndContactLabel"
    )
    MenuItem(
        text = stringResource(R.string.account_legal_information),
        textStyle = style.cellListTextStyle,
        titleColor = style.cellListEndIconColor,
        iconColor = style.cellListStartIconColor,
        icon = R.drawable.ic_legal,
        trailingIcon = style.cellListEndIcon,
        showTrailingIcon = true,
        onClick = navToLegalInfo,
        testTag = "legalInformationButton",
        labelTestTag = "legalInformationLabel"
    )
    // The BelneTra entry only exists while availability is true. Guests reach it via the sign-in
    // sheet, signed-in users go straight to the BelneTra screen.
    if (isBelneTraInStoreAvailable) {
        MenuItem(
            text = stringResource(R.string.account_belnetra_in_store),
            textStyle = style.cellListTextStyle,
            titleColor = style.cellListEndIconColor,
            iconColor = style.cellListStartIconColor,
            icon = R.drawable.ic_belnetra,
            trailingIcon = style.cellListEndIcon,
            showTrailingIcon = true,
            onClick = navToBelneTraInStorePayment
        )
    }
    // The debug entry uses the theme's error color for its title, icon and trailing icon, which
    // sets it apart from the regular entries.
    if (isDebugMenuEnabled) {
        MenuItem(
            text = stringResource(R.string.account_debug),
            textStyle = style.cellListTextStyle,
            titleColor = AppTheme.colors.error,
            iconColor = AppTheme.colors.error,
            trailingIconColor = AppTheme.colors.error,
            icon = R.drawable.ic_settings,
            trailingIcon = style.cellListEndIcon,
            showTrailingIcon = true,
            onClick = navToDebug,
            testTag = "legalInformationButton"
        )
    }
}

/**
 * Draws the coupons heading followed by a body chosen by state: real coupons for Success, two
 * shimmering placeholders for Loading, a retry card for LoyaltyCouponsError, and nothing below the
 * heading for Empty. An 8dp spacer sits above and below the body.
 */
@Composable
fun CouponsSection(
    couponsState: AccountViewModel.UiState,
    copyCodeAction: (String) -> Unit,
    showCodeAction: (code: String, title: String, description: String?) -> Unit,
    refreshCoupons: () -> Unit,
    style: AccountScreenStyle = uppercaseLabelStyle
) {
    // The whole section, including its title, is hidden in this state.
    if (couponsState == AccountViewModel.UiState.None) return
    AppText(
        stringResource(R.string.coupons_title),
        style.couponsCarouselLabelTextStyle,
        Modifier
            .padding(horizontal = 16.dp, vertical = 4.dp)
            .fillMaxWidth(),
        allCaps = style.couponsCarouselLabelTextAllCaps,
        color = style.couponsCarouselLabelColor,
        maxLines = 1,
        testTag = "couponsLabel"
    )
    VerticalSpacer(8.dp)
    // Empty still shows the heading and both spacers, but no list. None also appears in the last
    // branch so that the when covers every state, even though the early return already stops that
    // case.
    when (couponsState) {
        is AccountViewModel.UiState.Success -> CouponsList(
            promoCodes = couponsState.promoCodes,
            isLoading = false,
            copyCodeAction = copyCodeAction,
            showCodeAction = showCodeAction
        )

        // While loading, the same placeholder coupon is shown twice. Two pages make CouponsList
        // use the multi-coupon padding, so the placeholder layout matches a typical loaded
        // carousel with the next card peeking in.
        AccountViewModel.UiState.Loading -> CouponsList(
            promoCodes = List(2) { previewPromoCode },
            isLoading = true,
            copyCodeAction = copyCodeAction,
            showCodeAction = showCodeAction
        )

        is AccountViewModel.UiState.LoyaltyCouponsError -> CouponsError(refreshAction = refreshCoupons)
        AccountViewModel.UiState.Empty, AccountViewModel.UiState.None -> Unit
    }
    VerticalSpacer(8.dp)
}

/**
 * A retry card as tall as a plain coupon, with the background color and shape taken from the
 * style. Its button calls refreshAction, which AccountScreen wires to model::loadCoupons.
 */
@Composable
private fun CouponsError(
    style: CouponsErrorStyle = couponsErrorStyle(),
    refreshAction: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .height(couponImageSize)
            .background(style.backgroundColor, style.shape)
            .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 16.dp),
    ) {
        VerticalSpacer(32.dp)
        AppText(
            stringResource(R.string.coupons_error),
            style.textStyle,
            Modifier.align(Alignment.CenterHorizontally),
            color = style.textColor,
            testTag = "couponsErrorLabel"
        )
        VerticalSpacer(24.dp)
        SecondaryButton(
            onClick = refreshAction,
            text = stringResource(R.string.coupons_refresh),
            icon = R.drawable.ic_refresh,
            testTag = "couponsRefreshButton",
            textColor = style.buttonTextColor,
            borderColor = style.buttonBorderColor,
            backgroundColor = style.buttonBackgroundColor
        )
    }
}

/**
 * A horizontal pager with one page per promo code. The pager's page count comes from the
 * promoCodes list, and each page looks up its code by index. The extended-description fallback
 * string is read once here, during composition, so it can be used inside the click lambda.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CouponsList(
    promoCodes: List<CorePromoCode>,
    isLoading: Boolean,
    copyCodeAction: (String) -> Unit,
    showCodeAction: (code: String, title: String, description: String?) -> Unit
) {
    val pagerState = rememberPagerState { promoCodes.size }
    val pageSpacing = 8.dp
    val couponExtendedDescription = stringResource(R.string.coupon_extended_description)
    // A single coupon fills the width; several coupons leave the next one peeking in.
    val contentPadding = if (promoCodes.size == 1) {
        PaddingValues(horizontal = 16.dp)
    } else {
        PaddingValues(start = 8.dp + pageSpacing, end = 40.dp + pageSpacing)
    }
    HorizontalPager(
        state = pagerState,
        modifier = Modifier
            .fillMaxWidth()
            .testTagAsId("couponsList"),
        contentPadding = contentPadding,
        pageSpacing = pageSpacing
    ) { page ->
        val promoCode = promoCodes[page]
        // The barcode-sheet title joins the name and discount with a space, so a name of "Summer"
        // with "10%" becomes "Summer 10%". The description is the coupon's extendedDescription, or
        // the generic string when that value is null or blank.
        Coupon(
            promoCode = promoCode,
            copyCodeAction = { copyCodeAction(it.code) },
            showCodeAction = {
                showCodeAction(
                    it.code,
                    it.name + " " + it.discountFormatted,
                    nonBlankOrNull(it.extendedDescription) ?: couponExtendedDescription
                )
            },
            isLoading = isLoading
        )
    }
}

/**
 * Chooses the coupon layout from the DiscountLayout that couponStyle() returns. Vertical passes
 * its whole style to PlainCoupon. Horizontal passes only its discount text style and its optional
 * background image to ImageCoupon.
 */
@Composable
private fun Coupon(
    promoCode: CorePromoCode,
    copyCodeAction: (CorePromoCode) -> Unit = {},
    showCodeAction: (CorePromoCode) -> Unit = {},
    isLoading: Boolean,
    style: DiscountLayout = couponStyle()
) {
    when (style) {
        is DiscountLayout.Vertical -> PlainCoupon(
            promoCode = promoCode,
            copyCodeAction = copyCodeAction,
            showCodeAction = showCodeAction,
            isLoading = isLoading,
            style = style
        )

        is DiscountLayout.Horizontal -> ImageCoupon(
            promoCode = promoCode,
            copyCodeAction = copyCodeAction,
            showCodeAction = showCodeAction,
            isLoading = isLoading,
            discountTextStyle = style.discountTextStyle,
            backgroundImage = style.backgroundImage
        )
    }
}

/**
 * A fixed-height card of couponImageSize with the style's background and shape. The discount and
 * the name sit side by side, with the name allowed two lines and centered vertically against the
 * discount. Below them, the copy and show buttons are stacked, and every element shimmers while
 * isLoading is true.
 */
@Composable
private fun PlainCoupon(
    promoCode: CorePromoCode,
    copyCodeAction: (CorePromoCode) -> Unit = {},
    showCodeAction: (CorePromoCode) -> Unit = {},
    isLoading: Boolean,
    style: DiscountLayout.Vertical
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(couponImageSize)
            .background(style.backgroundColor, style.shape)
            .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 16.dp)
    ) {
        Row(modifier = Modifier.fillMaxWidth()) {
            AppText(
                promoCode.discountFormatted,
                AppTheme.typography.display,
                Modifier.shimmer(isLoading),
                color = style.textColor,
                maxLines = 1
            )
            HorizontalSpacer(12.dp)
            AppText(
                promoCode.name,
                AppTheme.typography.body,
                Modifier
                    .shimmer(isLoading)
                    .align(Alignment.CenterVertically),
                color = style.textColor,
                maxLines = 2
            )
        }
        VerticalSpacer(24.dp)
        PrimaryButton(
            Modifier.shimmer(isLoading),
            onClick = { copyCodeAction(promoCode) },
            text = stringResource(R.string.coupon_copy_code),
            icon = R.drawable.ic_copy,
            backgroundColor = style.copyButtonColor,
            textColor = style.copyContentColor
        )
        VerticalSpacer(4.dp)
        SecondaryButton(
            Modifier.shimmer(isLoading),
            onClick = { showCodeAction(promoCode) },
            text = stringResource(R.string.coupon_show_code),
            icon = R.drawable.ic_barcode,
            textColor = style.codeContentColor,
            borderColor = style.codeBorderColor,
            backgroundColor = style.codeButtonColor
        )
    }
}

/**
 * A card that wraps its content on a surface background, with white text, theme-fixed button
 * colors, and copy and show buttons that share the row width equally through weight(1f).
 */
@Composable
private fun ImageCoupon(
    promoCode: CorePromoCode,
    copyCodeAction: (CorePromoCode) -> Unit,
    showCodeAction: (CorePromoCode) -> Unit,
    isLoading: Boolean,
    discountTextStyle: TextStyle,
    backgroundImage: Int?
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(AppTheme.colors.surface)
    ) {
        // The image is skipped while loading or when there is none, so placeholders show only the
        // plain surface. matchParentSize sizes the image to the Box after the text column has been
        // measured, so the image never sets the card's height, and FillHeight scales it to that
        // height.
        if (!isLoading && backgroundImage != null) {
            Image(
                painter = painterResource(backgroundImage),
                contentDescription = "",
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.FillHeight
            )
        }
        Column(
            modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 16.dp)
        ) {
            Column(modifier = Modifier.fillMaxWidth()) {
                AppText(
                    promoCode.discountFormatted,
                    discountTextStyle,
                    Modifier.shimmer(isLoading),
                    color = AppTheme.colors.white,
                    maxLines = 1
                )
                VerticalSpacer(4.dp)
                AppText(
                    promoCode.name,
                    AppTheme.typography.bodySmall,
                    Modifier.shimmer(isLoading),
                    color = AppTheme.colors.white,
                    maxLines = 1
                )
            }
            VerticalSpacer(24.dp)
            Row(modifier = Modifier.fillMaxWidth()) {
                PrimaryButton(
                    Modifier.weight(1f).shimmer(isLoading),
                    onClick = { copyCodeAction(promoCode) },
                    text = stringResource(R.string.coupon_copy_code),
                    textColor = AppTheme.colors.white,
                    backgroundColor = AppTheme.colors.accent
                )
                HorizontalSpacer(8.dp)
                SecondaryButton(
                    Modifier.weight(1f).shimmer(isLoading),
                    onClick = { showCodeAction(promoCode) },
                    text = stringResource(R.string.coupon_show_code),
                    textColor = AppTheme.colors.black,
                    backgroundColor = AppTheme.colors.white,
                    borderColor = AppTheme.colors.white
                )
            }
        }
    }
}

/**
 * The helpers below each navigate to one fixed destination. They are private, and AccountScreen
 * passes them on as references or calls them inside its lambdas.
 */
private fun DestinationsNavigator.navToOrders() = navigate(OrdersScreen.createRoute())

private fun DestinationsNavigator.navToProfile() = navigate(ProfileScreen())

private fun DestinationsNavigator.navToSignOut() = navigate(SignOutSheetDestination)

private fun DestinationsNavigator.navToRateApp() {
    // The false argument is passed to the rate-app sheet destination exactly as written.
    navigate(RateAppSheetDestination(false))
}

private fun DestinationsNavigator.navToHelpDesk() {
    navigate(app.navigation.HelpDeskScreen(app.navigation.HelpDeskScreen.NavArgs()))
}

private fun DestinationsNavigator.navToLegalInfo() = navigate(LegalInformationScreen.asDestination())

private fun DestinationsNavigator.navToDebug() {
    navigate(app.navigation.DebugSystemScreen)
}

private fun DestinationsNavigator.navToAppSettings() = navigate(AppSettingsScreen())

/**
 * Opens the full sign-in screen with the SETTINGS source. The analytics click event is logged
 * separately in AccountScreen, and the BelneTra guest path uses navToSignInSheet instead.
 */
private fun DestinationsNavigator.navToSignIn() = navigate(
    SignInDestination.buildRoute(AnalyticsAuthSource.SETTINGS)
)

private fun DestinationsNavigator.navToCreateAccount() = navigate(
    SignUpDestination.asRoute(AnalyticsAuthSource.SETTINGS)
)

/**
 * Builds the barcode screen route from three values: the customer's barcodeId, whether a user is
 * signed in, and the value AccountScreen supplies from model.getMarketCacheCount() as storeId.
 */
private fun DestinationsNavigator.processBarcode(
    barcode: String,
    isSignedInUser: Boolean,
    storeId: Int
) {
    navigate(
        BarcodeScreenDestination.buildRoute(
            barcode,
            isSignedInUser,
            storeId
        )
    )
}

/**
 * Maps null, empty and whitespace-only strings to null and returns any other string unchanged.
 * This lets the caller fall back with the elvis operator, so a value of "   " ends up as the
 * generic description.
 */
private fun nonBlankOrNull(string: String?) = if (string.isNullOrBlank()) null else string
