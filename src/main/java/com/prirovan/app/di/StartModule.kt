package com.prirovan.app.di

import app.session.SessionProvider
import app.startup.AppStartup
import house.HouseAppOpener
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val startModule = module {
    single<SessionProvider> {
        SessionProvider(androidContext())
    }

    single<AppStartup> {
        AppStartup(androidContext())
    }

    single<HouseAppOpener> {
        HouseAppOpener(androidContext())
    }
}
