package push

import androidx.browser.customtabs.CustomTabsIntent

/**
 * Gives the Custom Tabs builder a web-view action opens its URL with.
 */
class CustomTabProvider {
    fun getSession(): CustomTabsIntent.Builder = CustomTabsIntent.Builder().setShowTitle(true)
}
