package app.session

import android.content.Context
import com.prirovan.app.R

/**
 * The back end the app talks to: the servers of the debug menu come from the `backend_urls`
 * setting (res), then the given environments and default address; the chosen one is kept in
 * preferences until the session is cleared.
 */
class SessionProvider(context: Context, environments: List<String> = emptyList(), defaultUrl: String? = null) {

    private val servers: List<String> =
        (context.resources.getStringArray(R.array.backend_urls).toList() + environments + listOfNotNull(defaultUrl)).distinct()
    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    fun availableUrls(): List<String> = servers

    fun currentUrl(): String = preferences.getString(KEY_BACKEND_URL, null) ?: servers.first()

    fun baseUrl(): String = currentUrl()

    /**
     * Drops the stored session; a non-null address becomes the back end of the next start.
     */
    fun clearSession(url: String?) {
        preferences.edit().clear().apply {
            if (url != null) putString(KEY_BACKEND_URL, url)
        }.commit()
    }

    private companion object {
        const val PREFERENCES_NAME = "session"
        const val KEY_BACKEND_URL = "backend_url"
    }
}
