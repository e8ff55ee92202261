package app.di2

import app.di.LppServiceModule
import app.service.LppService
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.Retrofit

private val lppServiceModule: Module = module { defineLppServiceModule(this) }

private fun defineLppServiceModule(module: Module) {
    val serviceModule = LppServiceModule()
    module.single { provideLppService(serviceModule) } bind LppService::class
}

private fun Scope.provideLppService(serviceModule: LppServiceModule): LppService {
    // Must match the qualifier the Retrofit instance is registered under; an unqualified Retrofit
    // is not used.
    val qualifier = StringQualifier("lpp")
    return serviceModule.createLppService(get<Retrofit>(qualifier))
}

/**
 * Every LppServiceModule returns the same module object.
 */
val LppServiceModule.module: Module
    get() = lppServiceModule
