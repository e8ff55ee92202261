package push.prefs

import android.content.Context
import android.content.SharedPreferences

object PushPrefs {

    private var appContext: Context? = null

    /**
     * Resolved once, on first access; if setAppContext has not run by then, prefs stays null for
     * good.
     */
    private val prefs: SharedPreferences? by lazy {
        appContext?.getSharedPreferences("pl.quamerio.push.prefs", Context.MODE_PRIVATE)
    }

    fun setAppContext(context: Context) {
        this.appContext = context
    }


    /**
     * Store a long value in the application {@link SharedPreferences}.
     */
    fun putLong(key: String, value: Long): Unit? {
        // Null when prefs is unavailable; apply() writes to disk asynchronously.
        return prefs?.edit()?.putLong(key, value)?.apply()
    }

    /**
     * Store a String value in the application {@link SharedPreferences}.
     */
    fun putString(key: String, value: String): Unit? {
        return prefs?.edit()?.putString(key,value)?.apply()
    }

    /**
     * Remove a value from the application {@link SharedPreferences}.
     */
    fun remove(key:String): Unit? {
        return prefs?.edit()?.remove(key)?.apply()
    }

    fun getString(key:String): String? {
        return prefs?.getString(key, "")
    }

    fun getLong(key:String): Long? {
        // A missing key reads as 0, same as a stored 0.
        return prefs?.getLong(key, 0)
    }
}
