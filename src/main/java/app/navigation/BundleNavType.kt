package app.navigation

import androidx.lifecycle.SavedStateHandle
import com.ramcosta.composedestinations.navargs.DestinationsNavType

/**
 * Nav type of an argument kept in the back-stack Bundle; a missing value is null.
 */
abstract class BundleNavType<T> : DestinationsNavType<T?>() {

    override fun serializeValue(value: T?): String? = serializeAsValue(value)

    override fun get(savedStateHandle: SavedStateHandle, key: String): T? = savedStateHandle[key]
}
