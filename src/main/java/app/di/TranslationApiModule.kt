/*
 * Creates a TranslationApi proxy against the base URL of the Retrofit it is given.
 */
package app.di

import app.translation2.TranslationApi
import retrofit2.Retrofit
import retrofit2.create

class TranslationApiModule {
    fun createTranslationApi(retrofit: Retrofit): TranslationApi =
        retrofit.create<TranslationApi>()
}
