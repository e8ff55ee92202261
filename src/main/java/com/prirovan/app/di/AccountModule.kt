package com.prirovan.app.di

import account.user.NewsletterSubscriber
import account.user.QuamerioUserRefresher
import account.user.UserRegistrar
import account.user.UserSessionRefresher
import account.user.UserSynchronizer
import app.account.AuthStateProvider
import app.account.EmailAppResolver
import app.account.FirebaseTokenRetriever
import app.account.MarketCacheRepository
import app.account.PasswordResetUseCase
import app.core.VersionName
import com.prirovan.app.domain.dma.DmaRepository
import com.prirovan.app.domain.user.ObserveUserShippingAddressesUseCase
import app.user.UserProfileLoader
import app.user.UserStatusLoader
import customer.tracking.CustomerTracker
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import settings.SettingsViewModel

/**
 * The account part's declarations: user refreshers and registrars, the customer tracker and the
 * account view models.
 */
val accountModule = module {
    single<VersionName> {
        VersionName(androidContext().packageManager.getPackageInfo(androidContext().packageName, 0).versionName.orEmpty())
    }
    single<CustomerTracker> { CustomerTracker(get(), get()) }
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
    factory<FirebaseTokenRetriever> { FirebaseTokenRetriever(get()) }
    factory<MarketCacheRepository> { MarketCacheRepository(get(), get()) }

    viewModel { SettingsViewModel(get()) }
}
