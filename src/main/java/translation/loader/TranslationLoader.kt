/*
 * Keeps per-language translations in a Room cache in step with a remote API and hands each loaded
 * set to a caller callback. A refresh first delivers any cached entry, then asks the API for the
 * current version number, and downloads the full translation only when that number differs from
 * the cached one. Downloaded text is unescaped and stripped of empty entries, checked against the
 * requested version and language, and only then passed to the callback and written back through
 * the DAO. Errors go to the optional listener, and all work runs in one coroutine scope on the
 * given dispatcher.
 */
package translation.loader

import android.content.Context
import androidx.room.Room
import app.translation2.TranslationApi
import callback2.ErrorHandler
import callback2.unescapeText
import com.weltetro.translation.data.TranslationException
import com.weltetro.translation.data.api.response.TranslationResponse
import com.weltetro.translation.db.TranslationDatabase
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import translation2.LanguageTranslation

internal class TranslationLoader(
    context: Context,
    private val api: TranslationApi,
    private val database: TranslationDatabase = Room.databaseBuilder(
        context,
        TranslationDatabase::class.java,
        "translations_database"
    )
        .build(),
    private val platformKey: String,
    private val listener: ErrorHandler?,
    dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * Holds the latest refresh only, so a new refresh can cancel the previous one; loads started
     * by loadTranslations are not tracked here.
     */
    private var job: Job? = null

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope and the other coroutines in
     * it.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatcher + ListenerExceptionHandler())

    private inner class ListenerExceptionHandler : CoroutineExceptionHandler,
        AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        // Receives exceptions that escape a launched coroutine and forwards them to the listener;
        // with no listener they are dropped.
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            listener?.handle(exception)
        }
    }

    private suspend fun fetchTranslation(version: Int, language: String): TranslationResponse {
        return api.fetchTranslation(version, language, platformKey).run {
            // Unescape all text and drop empty entries
            this.copy(
                single = this.single
                    ?.mapValues { it.value.unescapeText() }
                    ?.filterValues { !it.isNullOrEmpty() },
                plural = this.plural
                    ?.mapValues {
                        // Inner maps lose null or empty strings, then the outer filter drops any
                        // plural group left empty, e.g. {"one": "", "other": "x"} keeps only
                        // "other".
                        it.value
                            .mapValues { it.value.unescapeText() }
                            .filterValues { !it.isNullOrEmpty() }
                    }
                    ?.filterValues { !it.isNullOrEmpty() }
            )
        }
    }

    private suspend fun loadCachedEntry(
        language: String, onLoaded: (translations: TranslationResponse) -> Unit
    ): LanguageTranslation? {
        // A non-null entry's translations reach the callback at once, before any network call, and
        // the entry is returned for the version comparison.
        return database.translationDao.deleteTranslationsFor(language)?.also {
            onLoaded.invoke(it.translations)
        }
    }

    private suspend fun saveIfValid(
        current: LanguageTranslation?,
        fresh: TranslationResponse,
        language: String,
        onLoaded: (translations: TranslationResponse) -> Unit,
    ) {
        // A response without a version throws here, and refreshTranslations reports that to the
        // listener.
        val version = fresh.translationVersion!!
        if (validateResponse(fresh, version, language)) {
            onLoaded.invoke(fresh)
            database.translationDao.updateTranslation(
                current,
                LanguageTranslation(
                    id = 0L, language = language, version = fresh.translationVersion, translations = fresh
                )
            )
        }
    }

    private fun validateResponse(
        response: TranslationResponse,
        version: Int,
        language: String
    ): Boolean {
        var isValid: Boolean
        // With a requested version of 3 and language "de", a response carrying version 4 for "de"
        // passes, while version 2 or language "fr" fails.
        if (!response.isEmpty() && response.isValidFor(version, language)) {
            isValid = true
        } else {
            isValid = false
            // A response with no version, single map or plural map is rejected without a report to
            // the listener.
            if (!response.isEmpty()) {
                if (!response.isValidFor(version, language)) {
                    listener?.handle(
                        TranslationException("OTA failed to validate translation for language: $language, version: $version")
                    )
                } else {
                    listener?.handle(
                        TranslationException(
                            "OTA unsupported case for translation validation: $language, version: $version"
                        )
                    )
                }
            }
        }
        return isValid
    }

    fun refreshTranslations(
        language: String,
        onLoaded: (translations: TranslationResponse) -> Unit
    ) {
        job?.cancel()
        // The callback can run twice per refresh: once with the cached set and once with a newer
        // valid download.
        job = scope.launch {
            try {
                val current = loadCachedEntry(language, onLoaded)
                // Need to get the remote version first
                val remoteVersion =
                    api.fetchTranslationVersion(language, platformKey).translationVersion ?: 1
                // Cached entry is already up to date
                if (current != null && remoteVersion == current.version) return@launch
                // Need to fetch the new version
                val fresh = fetchTranslation(remoteVersion, language)
                // Save only if it's valid
                saveIfValid(current, fresh, language, onLoaded)
            } catch (t: Throwable) {
                listener?.handle(t)
            }
        }
    }

    fun loadTranslations(language: String, onLoaded: (translations: TranslationResponse) -> Unit) {
        scope.launch {
            try {
                loadCachedEntry(language, onLoaded)
            } catch (t: Throwable) {
                // Failures are ignored
            }
        }
    }
}

/**
 * Counts as empty only when all three fields are null; empty maps do not make it empty.
 */
private fun TranslationResponse.isEmpty(): Boolean {
    return translationVersion == null &&
            single == null &&
            plural == null
}

private fun TranslationResponse.isValidFor(version: Int, language: String): Boolean {
    // A missing version counts as -1, so it never passes for a requested version of zero or more.
    return (translationVersion ?: -1) >= version &&
            translationLanguage == language
}
