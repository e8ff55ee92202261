/*
 * Declares two suspend GET calls: one reads the translation version for a language and platform,
 * the other reads the translation for a given version, language and platform.
 */
package app.translation2

import com.weltetro.translation.data.api.response.TranslationResponse
import com.weltetro.translation.data.api.response.TranslationVersionResponse
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Retrofit interface for the translation API.
 */
interface TranslationApi {
    @GET("translation/version/{lang}/{platform}")
    suspend fun fetchTranslationVersion(
        @Path("lang") langCode: String,
        @Path("platform") platform: String
    ): TranslationVersionResponse

    /**
     * The Int version fills the path segment after translation/, before lang and platform.
     */
    @GET("translation/{version}/{lang}/{platform}")
    suspend fun fetchTranslation(
        @Path("version") version: Int,
        @Path("lang") langCode: String,
        @Path("platform") platform: String
    ): TranslationResponse
}
