/*
 * Holds the latest over-the-air translation response and serves single strings and plurals from it
 * by key, returning null when there is no response or no entry for the key. Writes go through
 * updateTranslations and clearResponse, which set the response inside a coroutine launched on the
 * given scope, so a read made right after either call may still see the previous response.
 * Formatting and annotation lookups catch their failures, report a TranslationException through
 * logError and return null instead of throwing.
 */
package translation.loader

import callback2.parseLinkAnnotations
import com.weltetro.translation.data.TranslationException
import com.weltetro.translation.data.api.response.TranslationResponse
import java.util.IllegalFormatException
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * logError defaults to LogErrorAdapter over errorListener, so with a null listener and no custom
 * logError, reported errors are dropped.
 */
class TranslationStore(
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main),
    private val errorListener: callback2.ErrorHandler?,
    private val logError: (Exception) -> Unit = LogErrorAdapter(errorListener),
) {
    private var response: TranslationResponse? = null

    /**
     * Null when no response is stored; it appears in the error messages built below.
     */
    val language: String?
        get() = response?.translationLanguage

    private fun setResponse(value: TranslationResponse?) {
        response = value
    }

    fun clearResponse() {
        scope.launch { setResponse(null) }
    }

    // The passed text is not used; only the stored translation is returned.
    fun getText(resEntryName: String, text: CharSequence?): CharSequence? {
        return response?.single?.get(resEntryName)
    }

    fun getText(resEntryName: String): CharSequence? {
        return response?.single?.get(resEntryName)
    }

    fun getString(resEntryName: String): String? {
        return getText(resEntryName)?.toString()
    }

    fun getAnnotatedText(resEntryName: String): CharSequence? {
        return try {
            getString(resEntryName)?.let { value ->
                value.parseLinkAnnotations()
            }
        } catch (e: Exception) {
            logError(
                TranslationException("OTA illegal annotated text for key: $resEntryName for language: $language", e),
            )
            null
        }
    }

    /**
     * Falls back to the "other" form when the quantity is missing, e.g. asking for "few" when only
     * "one" and "other" exist returns the "other" text; an unknown key gives null.
     */
    fun findPlural(resEntryName: String, quantityName: String): CharSequence? {
        return response?.plural?.get(resEntryName)?.let { plural ->
            plural[quantityName] ?: plural["other"]
        }
    }

    fun getPluralString(resEntryName: String, quantityName: String): String? {
        return findPlural(resEntryName, quantityName)?.toString()
    }

    fun getPluralFormatted(resEntryName: String, quantityName: String, vararg args: Any?): String? {
        return try {
            getPluralString(resEntryName, quantityName)?.let { format ->
                String.format(Locale.getDefault(), format, *args)
            }
        } catch (e: IllegalFormatException) {
            logFormatError(resEntryName, e)
            null
        }
    }

    /**
     * For example, a stored format "%d items" called with the argument "x" throws an
     * IllegalFormatException, which is logged and turned into null.
     */
    fun getFormatted(resEntryName: String, vararg args: Any?): String? {
        return try {
            getString(resEntryName)?.let { format ->
                String.format(Locale.getDefault(), format, *args)
            }
        } catch (e: IllegalFormatException) {
            logFormatError(resEntryName, e)
            null
        }
    }

    fun updateTranslations(translations: TranslationResponse) {
        scope.launch {
            setResponse(translations)
        }
    }

    private fun logFormatError(key: String, e: IllegalFormatException) {
        logError(
            TranslationException(
                "OTA illegal format exception for key: $key for language: $language",
                e,
            ),
        )
    }

    private class LogErrorAdapter(
        private val errorListener: callback2.ErrorHandler?,
    ) : (Exception) -> Unit {
        override fun invoke(exception: Exception) {
            errorListener?.handle(exception)
        }
    }
}
