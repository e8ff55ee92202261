package com.prirovan.app.di

import app.api2.CardsApi
import app.api2.ChatApi
import app.api2.OrdersApi
import app.contact.ui.ContactSectionViewModel
import app.error.ApiErrorMapper
import app.helpdesk2.ContactSectionsViewModel
import app.notification2.DynamicYieldPushHandler
import app.push4.PushNotificationHandler
import app.logging2.RemoteLogger
import app.ui.theme.ContactFormViewModel
import app.ui.theme.ContactFormViewModel2
import app.market.MarketLocaleProvider
import com.prirovan.app.presentation.dashboard.account.helpdesk.HelpDeskViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module
import usecases.GetHelpDeskSectionsUseCase
import org.koin.core.qualifier.named
import retrofit2.Retrofit
import trackingapi.TrackerApi

/**
 * Help desk: sections and subjects, contact options and the contact form, over the app's
 * StoreApi. The contact section screens pass the section id as a Koin parameter.
 */
val helpDeskModule = module {
    single { RemoteLogger(get()) } bind ApiErrorMapper::class

    factory { MarketLocaleProvider(get(), get()) }

    factory { GetHelpDeskSectionsUseCase(get()) }
    factory { CardsApi(get()) }
    factory { OrdersApi(get()) }
    factory { ChatApi(get()) }

    viewModel { HelpDeskViewModel(get(), get(), get()) }
    viewModel { ContactSectionsViewModel(get(), get(), get(), get(), get()) }
    viewModel { params -> ContactSectionViewModel(sectionId = params.get(), get(), get()) }
    // The contact form: the section id as the Koin parameter, a fresh form state each time.
    factory { ContactFormViewModel2() }
    viewModel { params -> ContactFormViewModel(params.get(), get(), get(), get(), get(), get(), get()) }
}

/**
 * Personalisation (DY) tracking over the app's Retrofit ("lpp"); failed calls go to the
 * remote logger. Also the push handlers.
 */
val trackingModule = module {
    single<TrackerApi> { appModule.provideAppScopeRepository(get(named("lpp")), get()) }
    factory { app.fendavik.DyTracker(get()) }
    // A link's preview campaign (MainActivity) sets the campaign service's preview context.
    factory { app.fendavik.DyCampaignTracker(get()) }
    // The product page's recommendation carousels, low stock and last separator (ProductViewModel).
    factory { app.analytics.events.CarouselEventTracker(get()) }
    factory { app.analytics.events.CarouselSwipeTracker(get()) }
    factory { app.analytics.events.DyClickEventTracker(get(), get()) }
    factory { app.analytics.events.LastSeparatorTracker(get()) }
    factory { app.analytics.events.LowStockClickTracker(get()) }

    // Pushes the app shows itself: LppFirebaseMessagingService injects both handlers.
    factory { app.image2.ImageLoader(get()) }
    factory { PushNotificationHandler(get(), get()) }
    factory { DynamicYieldPushHandler(get(), get(), get(), get()) }
}
