/*
 * Supplies a Resources object backed by CachedResources, which wraps the base context's resources
 * together with a translation store and an optional error handler.
 */
package app.resources3

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import callback2.ErrorHandler
import translation.loader.TranslationStore

internal class ResourcesContextWrapper constructor(
    baseContext: Context,
    cache: TranslationStore,
    errorHandler: ErrorHandler?,
) : ContextWrapper(baseContext) {

    /**
     * Built once, on the first getResources call.
     */
    private val resources = lazy {
        CachedResources(
            base = baseContext.resources,
            cache = cache,
            errorHandler = errorHandler
        )
    }

    override fun getResources(): Resources = resources.value
}
