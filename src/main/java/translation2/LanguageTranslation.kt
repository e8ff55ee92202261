/*
 * Pairs one language's translations with a record id and version number.
 */
package translation2

import com.weltetro.translation.data.api.response.TranslationResponse

data class LanguageTranslation(
    val id: Long,
    val language: String,
    val version: Int,
    val translations: TranslationResponse,
)
