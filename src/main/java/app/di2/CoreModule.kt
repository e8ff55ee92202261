package app.di2

import android.content.Context
import app.core.Coordinator
import app.core.CoreService
import app.core.Repository
import app.di.StorageModule
import com.squareup.moshi.Moshi
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module

private val coreModule: Module = module { defineCoreModule(this) }

private fun defineCoreModule(module: Module) {
    // One StorageModule instance is created when the module is defined and shared by every factory
    // below.
    val storageModule = StorageModule()

    module.single { provideCoreService(storageModule) } bind CoreService::class

    module.single { provideRepository(storageModule) } bind Repository::class

    module.single { provideCoordinator(storageModule) } bind Coordinator::class
}

private fun provideCoreService(storageModule: StorageModule): CoreService = storageModule.createCoreService()

private fun Scope.provideRepository(storageModule: StorageModule): Repository {
    return storageModule.createRepository(get<Context>(), get<CoreService>())
}

/**
 * Uses this module's Repository single, so each Coordinator shares it; Moshi is not declared here
 * and must come from another loaded module.
 */
private fun Scope.provideCoordinator(storageModule: StorageModule): Coordinator {
    return storageModule.createCoordinator(get<Repository>(), get<Moshi>())
}

/**
 * Every StorageModule returns the same module object.
 */
val StorageModule.module: Module
    get() = coreModule
