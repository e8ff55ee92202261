/*
 * Builds one Koin module of three singletons from a single StorageModule: scope definitions; a
 * store provider made from the Context and those definitions; and storage made from that provider
 * and Moshi. Each later singleton resolves the earlier one through Koin by its bound type.
 */
package app.di2

import android.content.Context
import app.valvaza.model.ScopeDefinitions
import app.valvaza.model.ScopedStorage
import app.valvaza.model.ScopedStoreProvider
import app.di.StorageModule
import com.squareup.moshi.Moshi
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module

private val coreModule: Module = module { defineCoreModule(this) }

private fun defineCoreModule(module: Module) {
    val storageModule = StorageModule()

    module.single { provideCoreService(storageModule) } bind ScopeDefinitions::class

    module.single { provideRepository(storageModule) } bind ScopedStoreProvider::class

    module.single { provideCoordinator(storageModule) } bind ScopedStorage::class
}

private fun provideCoreService(storageModule: StorageModule): ScopeDefinitions = storageModule.createScopeConfig()

private fun Scope.provideRepository(storageModule: StorageModule): ScopedStoreProvider {
    return storageModule.createDataStores(get<Context>(), get<ScopeDefinitions>())
}

private fun Scope.provideCoordinator(storageModule: StorageModule): ScopedStorage {
    return storageModule.createStorage(get<ScopedStoreProvider>(), get<Moshi>())
}

/**
 * The receiver is ignored, so every StorageModule gets this same module, which holds its own
 * StorageModule.
 */
val StorageModule.module: Module
    get() = coreModule
