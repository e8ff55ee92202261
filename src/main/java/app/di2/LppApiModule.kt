/*
 * Registers one singleton TranslationApi in Koin. A TranslationApiModule creates it from the
 * Retrofit instance registered under the "lpp" qualifier.
 */
package app.di2

import app.di.TranslationApiModule
import app.translation2.TranslationApi
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.Retrofit

private val lppApiModule: Module = module { defineLppApiModule(this) }

private fun defineLppApiModule(module: Module) {
    val apiModule = TranslationApiModule()
    module.single { provideLppApi(apiModule) } bind TranslationApi::class
}

private fun Scope.provideLppApi(apiModule: TranslationApiModule): TranslationApi {
    // A Retrofit must be registered under this exact string qualifier, or resolution fails when
    // the API is first requested.
    val qualifier = StringQualifier("lpp")
    return apiModule.createTranslationApi(get<Retrofit>(qualifier))
}

/**
 * Every TranslationApiModule returns the same module object.
 */
val TranslationApiModule.module: Module
    get() = lppApiModule
