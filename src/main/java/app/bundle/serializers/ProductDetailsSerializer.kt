/*
 * Carries a nullable CoreProductDetails as a navigation argument. put and get keep it as a
 * Parcelable under a Bundle key, and serializeValue and parseValue convert it to and from
 * URL-encoded text using the injected NavTypeSerializer.
 */
package app.bundle.serializers

import android.os.Bundle
import app.encoding.encodeUrlComponent
import app.navigation.BundleNavType
import app.navigation.NavTypeSerializer
import com.prirovan.core.data.CoreProductDetails

class ProductDetailsSerializer(
    private val stringSerializer: NavTypeSerializer
) : BundleNavType<CoreProductDetails?>() {

    override fun put(bundle: Bundle, key: String, value: CoreProductDetails?) {
        putValue(bundle, key, value)
    }

    override fun get(bundle: Bundle, key: String) = bundle.getParcelable<CoreProductDetails>(key)

    override fun parseValue(value: String): CoreProductDetails? = when (value) {
        "\u0002null\u0003" -> null
        else -> stringSerializer.deserialize(value) as CoreProductDetails
    }

    fun putValue(bundle: Bundle, key: String, details: CoreProductDetails?) {
        bundle.putParcelable(key, details)
    }

    /**
     * Null yields the percent-encoded form of the control-character marker checked in parseValue.
     */
    override fun serializeValue(details: CoreProductDetails?): String = details?.let {
        stringSerializer.serialize(it)
            .encodeUrlComponent()
    } ?: "%02null%03"
}
