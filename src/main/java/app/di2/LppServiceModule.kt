/*
 * Declares a Koin module with a single wishlist repository, built from the Retrofit qualified
 * "lpp", and the wishlist view model, and exposes that module through a WishlistApiFactory
 * extension property.
 */
package app.di2

import app.di.WishlistApiFactory
import app.wishlist.WishlistViewModel
import app.wishlist2.WishlistRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.Retrofit

private val lppServiceModule: Module = module { defineLppServiceModule(this) }

private fun defineLppServiceModule(module: Module) {
    val serviceModule = WishlistApiFactory()
    // One factory instance is created when the module is defined, and the single definition
    // captures it.
    module.single { provideLppService(serviceModule) } bind WishlistRepository::class
    // The wishlist screen; its use cases are declared in catalogueModule.
    module.viewModel { WishlistViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
}

private fun Scope.provideLppService(serviceModule: WishlistApiFactory): WishlistRepository {
    val qualifier = StringQualifier("lpp")
    // Koin resolution fails if no Retrofit is registered under this qualifier.
    return serviceModule.createService(get<Retrofit>(qualifier))
}

/**
 * Every WishlistApiFactory returns the same module object.
 */
val WishlistApiFactory.module: Module
    get() = lppServiceModule
