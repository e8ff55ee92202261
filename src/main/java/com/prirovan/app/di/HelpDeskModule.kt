package com.prirovan.app.di

import app.api2.CardsApi
import app.api2.ChatApi
import app.api2.OrdersApi
import app.contact.ui.ContactSectionViewModel
import app.error.ApiErrorMapper
import app.helpdesk2.ContactSectionsViewModel
import app.logging2.RemoteLogger
import app.market.MarketLocaleProvider
import com.prirovan.app.presentation.dashboard.account.helpdesk.HelpDeskViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module
import usecases.GetHelpDeskSectionsUseCase

/**
 * Help desk (P12): sections and subjects, contact options and the contact form, over the app's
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
}
