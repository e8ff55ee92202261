package translation

import com.prirovan.app.R

/**
 * Resource ids the translation layer reads from the app's own resources.
 */
object TranslationKeys {
    /**
     * Plurals whose every item is its own quantity name, so getQuantityString gives the plural
     * category ("one", "few", "other", …) of a quantity in the current locale.
     */
    val pluralKey: Int = R.plurals.translation_plural_key
}
