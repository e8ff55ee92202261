package com.prirovan.app.di

import app.appscope.AppScopedWorker
import app.account.LogoutUseCase
import app.cache.ClearCacheUseCase
import app.dashboard.MainViewModel
import app.launch.AppStartViewModel
import app.logout.LogoutService
import app.market.AppStartupUseCase
import app.market.selection.MarketSelectionViewModel
import com.prirovan.app.presentation.dashboard.account.settings.market.MarketsViewModel
import app.core.DeepLinkHandler
import app.core.PendingDeepLinkHolder
import app.market.GetAppLanguageUseCase
import app.market.GetAvailableMarketsUseCase
import app.market.MarketsRemoteRepository
import app.navigation2.HouseAppNavigator
import app.navigation2.MainNavigator
import app.session.SessionProvider
import app.startup.AppStartup
import house.HouseAppOpener
import kotlinx.coroutines.CoroutineScope
import com.prirovan.app.presentation.dashboard.account.debug.AccountDebugViewModel
import com.prirovan.app.presentation.updates.AppUpdatesViewModel
import com.prirovan.app.domain.wishlist.SynchronizeWishlistUseCase
import com.prirovan.app.presentation.maintenance.MaintenanceViewModel
import com.prirovan.app.presentation.marketunavailable.MarketUnavailableViewModel
import app.navigation2.MaintenanceNavigator
import app.navigation2.AppUpdatesNavigator
import navigation.NavigateToAppUpdatesUseCase
import app.navigation2.MarketUnavailableNavigator
import navigation.NavigateToMaintenanceUseCase
import navigation.NavigateToMarketUnavailableUseCase
import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val startModule = module {
    single<SessionProvider> {
        appModule2.provideBaseUrlProvider(androidContext())
    }

    single<AppStartup> {
        AppStartup(androidContext())
    }

    single<HouseAppOpener> {
        HouseAppOpener(androidContext())
    }

    // The app-wide scope (AppModule2.provideAppScope): deep links outlive any single screen.
    single<CoroutineScope> {
        appModule2.provideAppScope()
    }

    single<PendingDeepLinkHolder> {
        appModule2.provideDeeplinkObserver(get())
    }

    single<DeepLinkHandler> {
        appModule2.provideDeepLinkHandler(get())
    }

    // The screens' context: the app language, then the back end's translations over the resources.
    factory<Context>(named("localized")) { (base: Context) -> appModule2.provideLocalizedContext(base, get()) }

    single<AppScopedWorker> {
        AppScopedWorker(get())
    }

    single<MainNavigator> {
        MainNavigator(androidContext())
    }

    single<HouseAppNavigator> {
        HouseAppNavigator(androidContext())
    }

    // The market list and the chosen market's configuration (StoreApi, ConfigCache and AuthService
    // come with the network and storage modules).
    factory<GetAvailableMarketsUseCase> {
        GetAvailableMarketsUseCase(get(), get())
    }

    factory<MarketsRemoteRepository> {
        MarketsRemoteRepository(get(), get(), get(), get())
    }

    // The app language; BuildType is AppModule2.provideFlavor.
    factory<GetAppLanguageUseCase> {
        GetAppLanguageUseCase(get(), get(), get(), get())
    }

    viewModel { AppUpdatesViewModel(get(), get(), get()) }

    // The debug menu (backend URL, feature-flag overrides).
    viewModel { AccountDebugViewModel(get(), get(), get(), get()) }

    // The HTTP cache cleared on log-out and market change (okhttp3.Cache is DataModule's).
    factory<ClearCacheUseCase> {
        ClearCacheUseCase(get())
    }

    // Sign-out (the session's end on the back end and on the device), and log-out with restart.
    factory<LogoutUseCase> {
        LogoutUseCase(get(), get(), get(), get())
    }

    factory<LogoutService> {
        LogoutService(get(), get(), get(), get(), get())
    }

    // A market chosen: the previous session and caches are cleared and the new market configured.
    factory<AppStartupUseCase> {
        AppStartupUseCase(get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
    }

    // The splash screen's start-up flow (SplashViewModel).
    viewModel {
        AppStartViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
    }

    // Market selection (first run from the splash, and the change-confirmation sheet).
    viewModel { MarketsViewModel(get(), get(), get(), get(), get(), get()) }
    viewModel { MarketSelectionViewModel(get(), get(), get(), get(), get(), get()) }

    // The main screen: badges, wishlist sync, start-up checks and deep links.
    factory<SynchronizeWishlistUseCase> {
        SynchronizeWishlistUseCase(get(), get())
    }

    viewModel { MainViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get()) }

    // The app-update screen (api-status header), the maintenance screen (503) and the
    // market-unavailable screen (423), started by the interceptors of the API client.
    single<NavigateToAppUpdatesUseCase> { AppUpdatesNavigator(androidContext(), get()) }
    single<NavigateToMaintenanceUseCase> { MaintenanceNavigator(androidContext()) }
    single<NavigateToMarketUnavailableUseCase> { MarketUnavailableNavigator(androidContext()) }
    viewModel { MaintenanceViewModel(get(), get(), get(), get(), get()) }
    viewModel { MarketUnavailableViewModel(get(), get(), get()) }
}
