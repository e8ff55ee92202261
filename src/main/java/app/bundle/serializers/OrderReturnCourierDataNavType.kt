/*
 * Passes an OrderReturnCourierData either as a Parcelable stored in a Bundle or as a string that
 * the injected serializer produces and UrlCodec encodes. A fixed marker string takes the place of
 * null in the string form.
 */
package app.bundle.serializers

import android.os.Bundle
import com.prirovan.app.data.OrderReturnCourierData
import app.encoding.UrlCodec
import app.navigation.BundleNavType
import app.navigation.NavTypeSerializer

class OrderReturnCourierDataNavType(
    private val stringSerializer: NavTypeSerializer,
) : BundleNavType<OrderReturnCourierData>() {

    override fun put(
        bundle: Bundle,
        key: String,
        value: OrderReturnCourierData?,
    ) = bundle.putCourierData(key, value)

    override fun get(bundle: Bundle, key: String): OrderReturnCourierData? =
        bundle.getParcelable(key)

    /**
     * Any input other than the null marker goes to the serializer, and the result is cast, which
     * throws if the serializer returns a different type.
     */
    override fun parseValue(value: String): OrderReturnCourierData? =
        if (value == "\u0002null\u0003") null else stringSerializer.deserialize(value) as OrderReturnCourierData

    fun Bundle.putCourierData(key: String, data: OrderReturnCourierData?) =
        putParcelable(key, data)

    override fun serializeValue(value: OrderReturnCourierData?): String =
        value?.let { UrlCodec.encodeUrlComponent(stringSerializer.serialize(it)) } ?: "%02null%03"
}
