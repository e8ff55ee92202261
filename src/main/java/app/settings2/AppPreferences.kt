/*
 * Stores app settings and cached product lists in SharedPreferences, extending the base
 * app.data.AppPreferences, which is given the same prefs and Moshi. At construction the version
 * check runs with the given migration first, and only then is the Moshi adapter for product lists
 * built, because property initializers and init blocks run in declaration order. Flags and the
 * appearance mode are read with fixed defaults. Each of the two product lists is kept as one JSON
 * string under its own key and decoded again on every read.
 */
package app.settings2

import android.content.SharedPreferences
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import app.core.migrateIfOutdated
import app.core.putBoolean
import app.core.putInt2
import app.data.PreferencesMigration
import com.prirovan.core.data.CoreShopProduct
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AppPreferences(
    private val prefs: SharedPreferences,
    private val migration: PreferencesMigration,
    moshi: Moshi
) : app.data.AppPreferences(prefs, moshi) {
    companion object {
        private const val VERSION_CODE = 4
        private const val APP_APPEARANCE_MODE = "appAppearanceMode"
        private const val PRODUCTS_LIST_CATEGORY_KEY = "productsCategoryFromCategory"
        private const val PRODUCTS_LIST_DASHBOARD_KEY = "productsCategoryFromDashboard"
        private const val CATEGORY_PRODUCTS_PEEK_KEY = "categoryProductsPeek"
        private const val NEWSLETTER_FIRST_TIME_SEEN = "newsletterIsFirstTimeSeen"
        private const val FIREBASE_SYNC_FLAG = "firebaseSyncFlag"
        private const val UPDATE_REQUIRED = "isUpdateRequired"
    }

    init {
        // Runs inside the constructor, so the check finishes before any getter or setter of this
        // instance can be called.
        prefs.migrateIfOutdated(VERSION_CODE, migration::migrate)
    }

    /**
     * Shared by both product-list keys. Only whole lists are written or read, never single
     * products.
     */
    private val productsAdapter: JsonAdapter<List<CoreShopProduct>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CoreShopProduct::class.java))

    /**
     * Whether the app update the back end asked for is forced (NavigateToAppUpdatesUseCase); read
     * by the update screen.
     */
    var isUpdateRequired: Boolean
        get() = prefs.getBoolean(UPDATE_REQUIRED, false)
        set(value) = prefs.putBoolean(UPDATE_REQUIRED, value)

    /**
     * The marketing consent last sent with the push token (PushTokenSender); false until sent.
     */
    var firebaseSyncFlag: Boolean
        get() = prefs.getBoolean(FIREBASE_SYNC_FLAG, false)
        set(value) = prefs.putBoolean(FIREBASE_SYNC_FLAG, value)

    /**
     * With no stored value, Android 9 (API 28) and newer follow the system night mode, and older
     * releases get the light theme, MODE_NIGHT_NO.
     */
    fun getAppAppearanceMode(): Int = prefs.getInt(
        APP_APPEARANCE_MODE,
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        else AppCompatDelegate.MODE_NIGHT_NO
    )

    fun setAppAppearanceMode(value: Int) {
        prefs.putInt2(APP_APPEARANCE_MODE, value)
    }

    /**
     * Reads true until some value has been stored under this key.
     */
    fun getNewsletterFirstTimeSeen(): Boolean {
        return prefs.getBoolean(NEWSLETTER_FIRST_TIME_SEEN, true)
    }

    fun setNewsletterFirstTimeSeen(value: Boolean) {
        prefs.putBoolean(NEWSLETTER_FIRST_TIME_SEEN, value)
    }

    fun getCategoryProducts(): List<CoreShopProduct> {
        // An absent key yields "[]", which decodes to an empty list. The !! throws if the stored
        // text is the JSON literal null, and Moshi throws on malformed JSON.
        val json = prefs.getString(PRODUCTS_LIST_CATEGORY_KEY, "[]")!!
        return productsAdapter.fromJson(json)!!
    }

    /**
     * Overwrites the whole stored list. apply() updates memory at once and writes to disk in the
     * background.
     */
    fun setCategoryProducts(value: List<CoreShopProduct>) =
        prefs.edit().putString(PRODUCTS_LIST_CATEGORY_KEY, productsAdapter.toJson(value))
            .apply()

    fun getDashboardProducts(): List<CoreShopProduct> {
        val json = prefs.getString(PRODUCTS_LIST_DASHBOARD_KEY, "[]")!!
        return productsAdapter.fromJson(json)!!
    }

    fun setDashboardProducts(value: List<CoreShopProduct>) =
        prefs.edit().putString(PRODUCTS_LIST_DASHBOARD_KEY, productsAdapter.toJson(value))
            .apply()

    /**
     * Also defaults to true until a value is stored.
     */
    fun getCategoryProductsPeek(): Boolean {
        return prefs.getBoolean(CATEGORY_PRODUCTS_PEEK_KEY, true)
    }

    fun setCategoryProductsPeek(value: Boolean) {
        prefs.putBoolean(CATEGORY_PRODUCTS_PEEK_KEY, value)
    }
}
