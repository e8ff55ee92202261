/*
 * Carries a nullable CorePickupPoint as a navigation argument. put delegates to putValue to store
 * a Parcelable, and get reads the same key back. The string form is URL-encoded text from the
 * injected NavTypeSerializer.
 */
package app.bundle.serializers

import android.os.Bundle
import app.encoding.encodeUrlComponent
import app.navigation.BundleNavType
import app.navigation.NavTypeSerializer
import com.prirovan.core.data.CorePickupPoint

class PickupPointSerializer(
    private val stringSerializer: NavTypeSerializer
) : BundleNavType<CorePickupPoint?>() {

    override fun put(bundle: Bundle, key: String, value: CorePickupPoint?) {
        putValue(bundle, key, value)
    }

    override fun get(bundle: Bundle, key: String) = bundle.getParcelable<CorePickupPoint>(key)

    /**
     * Text other than the null marker is deserialized and cast, so a mismatched type throws
     * ClassCastException.
     */
    override fun parseValue(value: String): CorePickupPoint? = when (value) {
        "\u0002null\u0003" -> null
        else -> stringSerializer.deserialize(value) as CorePickupPoint
    }

    fun putValue(bundle: Bundle, key: String, point: CorePickupPoint?) {
        bundle.putParcelable(key, point)
    }

    override fun serializeValue(point: CorePickupPoint?): String = point?.let {
        stringSerializer.serialize(it)
            .encodeUrlComponent()
    } ?: "%02null%03"
}
