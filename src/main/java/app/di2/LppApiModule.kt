package app.di2

import app.api.LppApi
import app.di2.LppApiModule
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.Retrofit

private val lppApiModule: Module = module { defineLppApiModule(this) }

private fun defineLppApiModule(module: Module) {
    val apiModule = LppApiModule()
    module.single { provideLppApi(apiModule) } bind LppApi::class
}

private fun Scope.provideLppApi(apiModule: LppApiModule): LppApi {
    // Must match the qualifier the Retrofit instance is registered under, or resolution fails.
    val qualifier = StringQualifier("lpp")
    return apiModule.createLppApi(get<Retrofit>(qualifier))
}

/**
 * Every LppApiModule returns the same module object.
 */
val LppApiModule.module: Module
    get() = lppApiModule
