/*
 * Defines three process-wide DataStore delegates, one per storage scope, exposed as Context
 * extension properties and reached through the getter functions. The session and unconfined stores
 * are created with migrations built from keys in two SharedPreferences files, while the market
 * store has none. The same file-opening helpers also serve StorageModule, which removes obsolete
 * keys from those files before it picks a store.
 */
package app.di

import android.content.Context
import android.content.SharedPreferences
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.user3.StorageKeys
import auth2.AuthTokenKey
import auth2.DeviceUuidKey
import app.valvaza.model.ScopedStorage
import app.valvaza.model.fromSharedPreferences
import app.valvaza.model.dataStore
import app.valvaza.model.storageMigration

/**
 * Kept at top level so that every Context reaching the extension properties below shares one
 * delegate per scope. DataStore allows only one active instance per file within a process.
 */
private val unconfinedStoreDelegate =
    ScopedStorage.StorageScope.UnconfinedScope.dataStore({
        // Each lambda gets the Context and reads one key from a SharedPreferences file.
        createUserUuidStore(it)
    })

private val marketStoreDelegate =
    ScopedStorage.StorageScope.MarketScope.dataStore()

private val sessionStoreDelegate =
    ScopedStorage.StorageScope.SessionScope.dataStore({
        createAuthTokenStore(it)
    }, {
        createFirebaseTokenStore(it)
    })

fun getAccountPreferences(context: Context): SharedPreferences =
    context.openAccountPreferences()

fun getMarketStore2(context: Context): DataStore<Preferences> =
    context.marketStore

fun getPersistentPreferences(context: Context): SharedPreferences =
    context.openPersistentPreferences()

fun getSessionStore2(context: Context): DataStore<Preferences> = context.sessionStore

fun getUnconfinedStore2(context: Context): DataStore<Preferences> {
    return context.unconfinedStore
}

/**
 * MODE_PRIVATE limits the file to this app. The same name backs both getAccountPreferences and the
 * token migrations.
 */
private fun Context.openAccountPreferences(): SharedPreferences =
    this.getSharedPreferences(
        "reserved_account_preferences",
        Context.MODE_PRIVATE
    )

private fun Context.openPersistentPreferences(): SharedPreferences =
    this.getSharedPreferences(
        "reserved_persistent_preferences",
        Context.MODE_PRIVATE
    )

private val Context.sessionStore: DataStore<Preferences> by sessionStoreDelegate

private val Context.unconfinedStore: DataStore<Preferences> by unconfinedStoreDelegate

private val Context.marketStore: DataStore<Preferences> by marketStoreDelegate

private fun createAuthTokenStore(context: Context) =
    AuthTokenKey.storageMigration().fromSharedPreferences(
        context.openAccountPreferences(),
        "authToken"
    )

private fun createFirebaseTokenStore(context: Context) =
    StorageKeys.storedStringKey().storageMigration().fromSharedPreferences(
        context.openAccountPreferences(),
        "firebaseToken"
    )

private fun createUserUuidStore(context: Context) =
    DeviceUuidKey.storageMigration().fromSharedPreferences(
        context.openPersistentPreferences(),
        "user_uuid"
    )
