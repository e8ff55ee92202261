package translation

import android.app.Application
import callback2.ErrorHandler
import app.translation2.TranslationApi

/**
 * Initialize the translation system.
 *
 * @param enabled Globally enable or disable all translation functionality.
 * When false, [TranslationManager.setLanguage] is a no-op and
 * [TranslationManager.wrapContext] returns the input context unchanged.
 * @param translationApi API service for fetching translations from backend.
 * @param viewPumpEnabled When true, contexts wrapped by [TranslationManager.wrapContext]
 * also go through a view pump. Defaults to false.
 * @param defaultLanguage Language to load immediately. When null, call
 * [TranslationManager.setLanguage] manually when ready.
 * @param platformKey The platform key identifier.
 * @param errorListener Optional listener for errors.
 */
fun Application.initTranslation(
    enabled: Boolean,
    translationApi: TranslationApi,
    viewPumpEnabled: Boolean = false,
    defaultLanguage: String?,
    platformKey: String,
    errorListener: ErrorHandler? = null
) {
    // The singleton is given applicationContext, so it holds the application-wide context. Calling
    // this again rebuilds the cache and, when enabled, the loader.
    TranslationManager.init(
        enabled = enabled,
        translationApi = translationApi,
        context = applicationContext,
        viewPumpEnabled = viewPumpEnabled,
        defaultLanguage = defaultLanguage,
        platformKey = platformKey,
        errorListener = errorListener
    )
}
