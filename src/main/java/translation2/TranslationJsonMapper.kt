/*
 * Converts a TranslationResponse to and from JSON text through one Moshi instance, created once
 * per mapper.
 */
package translation2

import com.weltetro.translation.data.api.response.TranslationResponse
import com.squareup.moshi.Moshi
import java.io.IOException

class TranslationJsonMapper {
    private val moshi: Moshi = Moshi.Builder().build();

    fun toJson(translation: TranslationResponse): String {
        val adapter = moshi.adapter(TranslationResponse::class.java)
        return adapter.toJson(translation);
    }

    // Falls back to an empty response when the JSON decodes to null.
    @Throws(IOException::class)
    fun fromJson(translation: String): TranslationResponse {
        // Malformed text throws instead of returning null, so the fallback only catches input that
        // decodes to JSON null.
        return moshi.adapter(TranslationResponse::class.java).fromJson(translation)
            ?: TranslationResponse(null, null, null, null)
    }
}
