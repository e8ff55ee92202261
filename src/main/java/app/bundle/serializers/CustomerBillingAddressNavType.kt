/*
 * Passes a CoreCustomerBillingAddress two ways: as a Parcelable entry in a Bundle through put and
 * get, and as a string that serializeValue builds with the injected serializer and UrlCodec and
 * that parseValue reads back. A null address becomes a fixed marker string, so it is never written
 * as an empty string.
 */
package app.bundle.serializers

import android.os.Bundle
import com.prirovan.core.data.CoreCustomerBillingAddress
import app.encoding.UrlCodec
import app.navigation.BundleNavType
import app.navigation.NavTypeSerializer

class CustomerBillingAddressNavType(
    private val stringSerializer: NavTypeSerializer,
): BundleNavType<CoreCustomerBillingAddress>() {

    override fun put(
        bundle: Bundle,
        key: String,
        value: CoreCustomerBillingAddress?,
    ) = bundle.putAddress(key, value)

    override fun get(bundle: Bundle, key: String): CoreCustomerBillingAddress? =
        bundle.getParcelable(key)

    override fun parseValue(value: String): CoreCustomerBillingAddress? =
        if (value == "\u0002null\u0003") null else stringSerializer.deserialize(value) as CoreCustomerBillingAddress

    fun Bundle.putAddress(key: String, address: CoreCustomerBillingAddress?) =
        putParcelable(key, address)

    /**
     * Null maps to "%02null%03", the percent-encoded form of the control-character marker that
     * parseValue compares against.
     */
    override fun serializeValue(value: CoreCustomerBillingAddress?): String =
        value?.let { UrlCodec.encodeUrlComponent(stringSerializer.serialize(it)) } ?: "%02null%03"
}
