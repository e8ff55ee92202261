/*
 * Persists values in Preferences DataStore stores picked by a storage scope, keeping each value as
 * a string under a string key. Writes turn primitives and strings into text and other classes into
 * Moshi JSON; observation reads the text back into the requested class. When the provider has no
 * store for a scope, writes do nothing and observation yields an empty flow.
 */
package app.valvaza.model

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map

class PreferenceRepositoryImpl(
    private val stores: ScopedStoreProvider,
    private val moshi: Moshi
) : ScopedStorage {
    override suspend fun clearScope(scope: ScopedStorage.StorageScope) {
        // Unconfined scopes are left untouched; any other scope wipes every store the provider
        // returns for it.
        if (scope is ScopedStorage.StorageScope.UnconfinedScope) return
        stores.storesFor(scope).forEach {
            it.edit { prefs ->
                prefs.clear()
            }
        }
    }

    override suspend fun putValue(
        key: String,
        clazz: Class<*>,
        value: Any?,
        scope: ScopedStorage.StorageScope
    ) {
        // A null store makes the write a silent no-op.
        stores.storeFor(scope)?.let {
            it.edit { prefs ->
                val serialized = clazz.stringify(value)
                prefs[stringPreferencesKey(key)] = serialized
            }
        }
    }

    // Removes the entry stored under the key
    override suspend fun getValue(key: String, scope: ScopedStorage.StorageScope) {
        stores.storeFor(scope)?.let {
            it.edit { prefs ->
                prefs.remove(stringPreferencesKey(key))
            }
        }
    }

    /**
     * Emits the given value whenever the key is absent or its text cannot be parsed.
     */
    override fun observeValue(
        key: String,
        clazz: Class<*>,
        value: Any?,
        scope: ScopedStorage.StorageScope
    ) = stores.storeFor(scope)?.data?.map { prefs ->
        val serialized = prefs[stringPreferencesKey(key)]
        (serialized?.let { clazz.parseValue(it) } ?: value)
    } ?: emptyFlow()

    private fun Class<*>.stringify(value: Any?) = when {
        // A null value is stored as an empty string; an Int 5 becomes "5".
        isPrimitive || isAssignableFrom(String::class.java) -> value?.toString().orEmpty()
        else -> moshi.adapter<Any>(this).toJson(value)
    }

    /**
     * runCatching turns parse errors into null, so "abc" read as Int yields null and observeValue
     * falls back to its default.
     */
    private fun Class<*>.parseValue(value: String) = runCatching {
        when {
            // toBoolean never throws; any text other than "true", ignoring case, gives false.
            isAssignableFrom(Boolean::class.javaPrimitiveType) -> value.toBoolean()
            isAssignableFrom(Byte::class.javaPrimitiveType) -> value.toByte()
            isAssignableFrom(Short::class.javaPrimitiveType) -> value.toShort()
            isAssignableFrom(Int::class.javaPrimitiveType) -> value.toInt()
            isAssignableFrom(Long::class.javaPrimitiveType) -> value.toLong()
            isAssignableFrom(Float::class.javaPrimitiveType) -> value.toFloat()
            isAssignableFrom(Double::class.javaPrimitiveType) -> value.toDouble()
            isAssignableFrom(String::class.java) -> value
            else -> moshi.adapter(this).fromJson(value)
        }
    }.getOrNull()
}
