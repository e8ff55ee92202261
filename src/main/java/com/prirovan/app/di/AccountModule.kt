package com.prirovan.app.di

import account.user.CustomerAddressesProvider
import account.user.CustomerAttributeProvider
import account.user.CustomerFlagProvider
import account.user.CustomerFullNameProvider
import account.user.CustomerIdProvider
import account.user.CustomerListProvider
import account.user.CustomerLoggedInChecker
import account.user.CustomerProvider
import account.user.CustomerSessionHolder
import account.user.CustomerStateFlow
import account.user.NewsletterSubscriber
import account.user.SessionSignInUseCase
import account.user.UserDataClearer
import account.user.QuamerioUserRefresher
import account.user.UserRegistrar
import account.user.UserSessionRefresher
import account.user.UserSynchronizer
import app.account.AgreementsLoader
import app.account.AuthStateProvider
import app.barcode.BarcodeViewModel
import app.account.EmailAppResolver
import app.account.FirebaseTokenRetriever
import app.account.MarketCacheRepository
import app.account.PasswordResetUseCase
import app.core.VersionName
import app.session2.SignOutHandler
import app.user.UserPager
import app.user.address.AddressDeleter
import app.user.address.BillingAddressCreator
import app.user.address.BillingAddressUpdater
import app.user.address.ShippingAddressAdder
import app.user.address.ShippingAddressUpdater
import app.user2.UserRepository
import com.prirovan.app.domain.dma.DmaRepository
import com.prirovan.app.domain.user.ObserveUserShippingAddressesUseCase
import app.user.UserProfileLoader
import app.user.UserStatusLoader
import customer.tracking.CustomerTracker
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import settings.SettingsViewModel
import agreements2.PrivacyPolicyViewModel
import agreements2.TermsViewModel
import app.address.ShippingAddressesViewModel
import app.dma.settings.DmaSettingsViewModel
import com.prirovan.app.domain.dma.DmaConsentSynchronizer
import app.account.AccountRefresher
import app.account.AgreementSynchronizer
import app.account.SignInUseCase
import app.account.SignUpUseCase
import app.auth.signin2.SignInFormViewModel
import app.auth.signin2.SignInViewModel
import widget.UserIdWidgetUpdater
import app.api.adapter.ApiAdapter
import com.prirovan.app.presentation.dashboard.account.AccountViewModel
import signup.SignUpViewModel
import signup.SignUpViewModel2

/**
 * The account part's declarations: user refreshers and registrars, the customer tracker and the
 * account view models.
 */
val accountModule = module {
    single<VersionName> { appModule2.provideAppVersion() }
    single<CustomerTracker> { CustomerTracker(get(), get()) }

    // The user data layer: the signed-in customer, kept in the session storage and mapped from the
    // back end's answers.
    single<UserRepository> { appModule.provideUserRepository(get(), get(named("lpp"))) }
    factory<CustomerStateFlow> { CustomerStateFlow(get(), get()) }
    factory<CustomerAddressesProvider> { CustomerAddressesProvider(get()) }
    factory<CustomerAttributeProvider> { CustomerAttributeProvider(get()) }
    factory<CustomerFlagProvider> { CustomerFlagProvider(get()) }
    factory<CustomerFullNameProvider> { CustomerFullNameProvider(get()) }
    factory<CustomerIdProvider> { CustomerIdProvider(get()) }
    factory<CustomerListProvider> { CustomerListProvider(get()) }
    factory<CustomerLoggedInChecker> { CustomerLoggedInChecker(get()) }
    factory<CustomerProvider> { CustomerProvider(get()) }
    factory<CustomerSessionHolder> { CustomerSessionHolder(get()) }
    factory<SessionSignInUseCase> { SessionSignInUseCase(get()) }
    factory<UserPager> { UserPager(get()) }
    factory<AddressDeleter> { AddressDeleter(get()) }
    factory<BillingAddressCreator> { BillingAddressCreator(get()) }
    factory<BillingAddressUpdater> { BillingAddressUpdater(get()) }
    factory<ShippingAddressAdder> { ShippingAddressAdder(get()) }
    factory<ShippingAddressUpdater> { ShippingAddressUpdater(get()) }
    factory<UserDataClearer> { UserDataClearer(get(), get()) }
    factory<AgreementsLoader> { AgreementsLoader(get(), get(), get()) }
    // Wipes the session scope, the cached preferences and the volatile storage. The callback of
    factory<QuamerioUserRefresher> { QuamerioUserRefresher(get(), get()) }
    factory<UserRegistrar> { UserRegistrar(get(), get()) }
    factory<UserSynchronizer> { UserSynchronizer(get(), get()) }
    factory<UserSessionRefresher> { UserSessionRefresher(get(), get()) }
    factory<NewsletterSubscriber> { NewsletterSubscriber(get(), get()) }
    factory<DmaRepository> { DmaRepository(get(), get()) }
    factory<UserStatusLoader> { UserStatusLoader(get()) }
    factory<ObserveUserShippingAddressesUseCase> { ObserveUserShippingAddressesUseCase(get()) }
    factory<UserProfileLoader> { UserProfileLoader(get()) }
    factory<AuthStateProvider> { AuthStateProvider(get()) }
    factory<PasswordResetUseCase> { PasswordResetUseCase(get()) }
    factory<EmailAppResolver> { EmailAppResolver(androidContext()) }
    // The mail apps to open after a reset e-mail.
    viewModel { app.mail.EmailAppsViewModel(get()) }
    factory<FirebaseTokenRetriever> { FirebaseTokenRetriever(get()) }
    factory<MarketCacheRepository> { MarketCacheRepository(get(), get()) }

    viewModel { SettingsViewModel(get()) }
    viewModel { BarcodeViewModel(get()) }
    viewModel { app.account2.BillingAddressesViewModel(get()) }

    // Agreements to accept (the types come as a parameter) and the legal texts.
    viewModel { params -> agreements.AgreementsViewModel(params.get(), get(), get(), get()) }
    viewModel { params -> zalroria.AgreementsViewModel(params.get(), get(), get(), get()) }
    viewModel { agreements2.AgreementsViewModel(get(), get()) }
    viewModel { PrivacyPolicyViewModel(get(), get()) }
    viewModel { TermsViewModel(get(), get()) }
    // DMA privacy consent: DmaScreen passes whether the settings load at once.
    factory { DmaConsentSynchronizer(get(), get(), get(), get(), androidContext()) }
    viewModel { params -> DmaSettingsViewModel(params.get(), get(), get(), get(), get()) }
    // Shipping addresses in the profile.
    viewModel { ShippingAddressesViewModel(get(), get(), get()) }
    // Add or edit a shipping address: the screen passes the address id (null adds one). The form
    // state's rules: the typed postcode in the market's mask, which the server's pattern checks;
    // the VAT number with the market's prefix while "vatinPrefix" is true and without it otherwise; the
    // typed phone number kept whole and split into prefix and national number, parsed in the market's country.
    factory { appModule2.provideFormErrorMapper(androidContext()) } bind app.forms.Formatter::class
    factory { app.form2.StoreLanguageProvider(androidContext()) }
    factory { appModule2.provideValidator(get(), get()) }
    viewModel { params ->
        app.address.ShippingAddressFormViewModel(params.getOrNull<Long>(), get(), get(), get(), get(), get(), get(), get(), get(), get())
    }
    // Invoice (billing) address in the profile: the screen passes the address and the
    // customer type (both null from the profile); the VAT prefix is kept locally per address.
    factory { com.prirovan.app.domain.user.address.local.LocalFormDataSaver(get()) }
    factory { com.prirovan.app.domain.user.address.local.LocalFormFieldsLoader(get()) }
    viewModel { params ->
        app.billing.BillingAddressViewModel(params[0], params[1], get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
    }
    // Region and city lists of the address form (markets with regions): the picker passes the
    // region id (null lists the regions).
    factory { app.api.PaymentApiClient(get()) }
    factory { app.api.CheckoutApiClient(get()) }
    viewModel { params ->
        com.prirovan.app.presentation.dashboard.account.profile.addresses.shipping.selectaddress.SelectAddressViewModel(
            params.getOrNull<Int>(), get(), get(), get()
        )
    }

    // Sign in, sign up and the account refresh after them. The appearance
    // tracked after signing in reads whether the system is in dark mode.
    factory { AccountRefresher(get(), get(), get()) }
    factory { SignUpUseCase(get(), get(), get(), get(), get(), get(), get(), appModule2.isDarkTheme(androidContext())) }
    factory { SignInUseCase(get(), get()) }
    factory { AgreementSynchronizer(get(), get(), get(), get(), get(), appModule2.isDarkTheme(androidContext())) }
    // The customer properties and locale set at the app's start (LppApplication).
    factory { account.user.CacheSyncScheduler(get(), get(), get(), get(), get(), appModule2.isDarkTheme(androidContext())) }
    factory { SignInFormViewModel() }
    viewModel { params -> SignInViewModel(params[0], params[1], get(), get(), get(), get()) }
    // Sign up: the screen passes the auth source.
    factory { SignUpViewModel() }
    viewModel { params -> SignUpViewModel2(get(), params.get(), get(), get(), get()) }
    // Sign out: the confirmation sheet.
    viewModel { app.signout.SignOutViewModel(get(), get(), get()) }
    // Set a new password from a reset link: the screen passes the link's token and customer id.
    factory { app.setpassword.SetPasswordViewModel() }
    viewModel { params -> app.setpassword.ResetPasswordViewModel(params[0], params[1], get(), get(), get(), get()) }
    // Reset-password e-mail and account removal.
    factory { auth.resetpassword.ResetPasswordViewModel() }
    viewModel { auth.resetpassword.ResetPasswordViewModel2(get(), get(), get()) }
    viewModel { app.account2.RemoveAccountViewModel(get(), get(), get()) }
    // Personal data: the form, and the view model whose empty phone field starts with the
    // calling code of the SIM's (else the market's) country.
    factory { app.account2.PersonalDataViewModel(androidContext()) }
    viewModel {
        app.account2.PersonalDataViewModel2(get(), get(), get(), get(), appModule2.provideUserAgent(androidContext()))
    }
    // Change password.
    factory { account.password.ChangePasswordViewModel() }
    viewModel { account.password.ChangePasswordViewModel2(get(), get(), get()) }
    // Newsletter: the signed-in toggle and the guest e-mail form.
    viewModel { app.newsletter.NewsletterViewModel(get(), get(), get(), get(), get(), get()) }
    factory { app.newsletter.NewsletterFormViewModel() }
    viewModel { app.newsletter.NewsletterViewModel2(get(), get(), get()) }
    // Feedback: the screen passes whether the user is signed in.
    factory { feedback.FeedbackFormViewModel() }
    // Sends the feedback (POST feedback) over the StoreApi.
    factory { app.wishlist.repository.WishlistRepository(get()) }
    viewModel { params -> feedback.FeedbackViewModel(params.get(), get(), get(), get(), get(), get(), get(), get()) }
    // Rate the app: a positive answer asks Play for its in-app review.
    factory { app.rateapp.RateAppUseCase(androidContext()) }
    viewModel { zenlabex.RateAppSheetViewModel(get(), get()) }
    // The account tab and its loyalty coupons.
    factory { ApiAdapter(get()) }
    // The build type (the account tab shows the debug entries outside release builds).
    single<app.core.BuildType> { appModule2.provideFlavor() }
    factory { app.payment.selection.CheckBelneTraInStoreMarketAvailableUseCase(get()) }
    viewModel { AccountViewModel(get(), get(), get(), get(), get(), get(), get(), get()) }
}
