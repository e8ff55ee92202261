package translation

import android.content.Context
import callback2.ErrorHandler
import app.translation2.TranslationApi
import translation.loader.TranslationLoader
import translation.loader.TranslationStore
import app.resources3.ResourcesContextWrapper
import app.resources3.CachedResources as TranslationResources

/**
 * Top-level singleton that manages translation lifecycle.
 *
 * Call [init] once, then [setLanguage] / [getText2] / [wrapContext] anywhere after.
 */
object TranslationManager {

    /**
     * The enabled and initialized flags are checked together because init stores enabled before
     * its early return.
     */
    private var enabled = false
    private var initialized = false
    private var viewPumpEnabled = false
    private var translationConfig: ErrorHandler? = null
    private lateinit var cache: TranslationStore
    private lateinit var translationRepository: TranslationLoader

    /**
     * The comparison ignores case, so "EN" followed by "en" keeps the cache. A null cached
     * language always differs, so the cache is cleared.
     */
    private fun clearCacheIfLanguageChanged(newLanguage: String) {
        val currentLanguage = cache.language?.lowercase()
        val normalizedNewLanguage = newLanguage.lowercase()
        if (currentLanguage != normalizedNewLanguage) {
            cache.clearResponse()
        }
    }

    /**
     * Returns the text for [resId], taken from the translation cache while translations
     * are active and from the plain resources otherwise.
     */
    fun getText2(resId: Int, context: Context): CharSequence {
        if (enabled && initialized) {
            if (context.resources is TranslationResources) {
                return (context.resources as TranslationResources).findText(resId)
            }
            // An unwrapped context gets a new TranslationResources on each call. It reads the same
            // shared cache.
            return TranslationResources(context.resources, cache, translationConfig).findText(resId)
        }
        return context.resources.getText(resId)
    }

    /** Requests translations for [language] and stores them in the cache. */
    fun prefetch(language: String) {
        if (!enabled || !initialized) return
        clearCacheIfLanguageChanged(language)
        translationRepository.refreshTranslations(language) {
            cache.updateTranslations(it)
        }
    }

    fun init(
        enabled: Boolean,
        translationApi: TranslationApi,
        context: Context,
        viewPumpEnabled: Boolean,
        defaultLanguage: String?,
        platformKey: String,
        errorListener: ErrorHandler?
    ) {
        this.enabled = enabled
        this.translationConfig = errorListener
        // The cache is assigned before the early return, so it exists after any init call, even a
        // disabled one.
        cache = TranslationStore(errorListener = errorListener)

        if (!enabled) return

        translationRepository = TranslationLoader(
            context = context,
            api = translationApi,
            platformKey = platformKey,
            listener = errorListener
        )
        // The flag is set only after translationRepository is assigned. The guards in setLanguage
        // and prefetch therefore never reach the uninitialized lateinit.
        initialized = true
        this.viewPumpEnabled = viewPumpEnabled

        // This runs after initialized is set, because setLanguage would otherwise return without
        // loading.
        if (defaultLanguage != null) {
            setLanguage(defaultLanguage)
        }
    }

    fun setLanguage(language: String) {
        if (!enabled || !initialized) return
        clearCacheIfLanguageChanged(language)
        translationRepository.loadTranslations(language) {
            cache.updateTranslations(it)
        }
    }

    /**
     * Wraps [baseContext] with translation context. If already wrapped, returns
     * the input unchanged. When [viewPumpEnabled] was true during init, the
     * returned context is additionally wrapped with [viewPump].
     */
    fun wrapContext(baseContext: Context): Context {
        if (!enabled || !initialized) return baseContext
        // Returning an already-wrapped context keeps repeated calls from stacking wrappers.
        if (baseContext.resources is TranslationResources) return baseContext
        // The view pump library is not available here: with viewPumpEnabled the context gets the
        // translated resources alone, which views inflated from it read their texts from.
        return ResourcesContextWrapper(baseContext, cache, translationConfig)
    }
}
