package app.di

import android.content.Context
import android.content.SharedPreferences
import androidx.datastore.core.DataStore
import app.network2.AuthSerializers
import app.valvaza.model.ScopedStorage
import app.valvaza.model.dataStore
import app.valvaza.model.fromSharedPreferences
import app.push.FirebaseSerializers

/**
 * Kept at top level so every access to an extension property goes through one shared delegate.
 */
private val unconfinedStoreDelegate =
    dataStore(ScopedStorage.StorageScope.UnconfinedScope, {
        // Each lambda gets the Context as this and reads one key from a SharedPreferences file.
        createUserUuidStore(this)
    })

private val marketStoreDelegate =
    dataStore(ScopedStorage.StorageScope.MarketScope)

private val sessionStoreDelegate =
    dataStore(ScopedStorage.StorageScope.SessionScope, {
        createAuthTokenStore(this)
    }, {
        createFirebaseTokenStore(this)
    })

fun getAccountPreferences(context: Context): SharedPreferences =
    context.openAccountPreferences()

fun getMarketStore2(context: Context): DataStore<*> =
    context.marketStore

fun getPersistentPreferences(context: Context): SharedPreferences =
    context.openPersistentPreferences()

fun getSessionStore2(context: Context): DataStore<*> = context.sessionStore

fun getUnconfinedStore2(context: Context): DataStore<*> {
    return context.unconfinedStore
}

/**
 * This file name is shared by the auth and Firebase token stores and by the key cleanup in
 * StorageModule.
 */
private fun Context.openAccountPreferences(): SharedPreferences =
    this.getSharedPreferences(
        "reserved_account_preferences",
        Context.MODE_PRIVATE
    )

/**
 * Also opened as "reserved_persistent_preferences" by provideReservedPreferences in AppModule2.
 */
private fun Context.openPersistentPreferences(): SharedPreferences =
    this.getSharedPreferences(
        "reserved_persistent_preferences",
        Context.MODE_PRIVATE
    )

private val Context.sessionStore: DataStore<*> by sessionStoreDelegate

private val Context.unconfinedStore: DataStore<*> by unconfinedStoreDelegate

private val Context.marketStore: DataStore<*> by marketStoreDelegate

/**
 * The auth and Firebase tokens sit in the account file, which StorageModule also cleans; those
 * keys are not in its list.
 */
private fun createAuthTokenStore(context: Context) =
    fromSharedPreferences(
        AuthSerializers.authTokenSerializer(),
        context.openAccountPreferences(),
        "authToken"
    )

private fun createFirebaseTokenStore(context: Context) =
    fromSharedPreferences(
        FirebaseSerializers.firebaseTokenSerializer(),
        context.openAccountPreferences(),
        "firebaseToken"
    )

/**
 * user_uuid sits in the persistent file, apart from the session tokens.
 */
private fun createUserUuidStore(context: Context) =
    fromSharedPreferences(
        AuthSerializers.userUuidSerializer(),
        context.openPersistentPreferences(),
        "user_uuid"
    )
