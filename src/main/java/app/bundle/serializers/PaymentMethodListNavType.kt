/*
 * Converts a list of PaymentMethod between a Parcelable array list in a Bundle and a bracketed
 * string of individually serialized elements joined with "%2C". The empty list and null each have
 * a dedicated string form.
 */
package app.bundle.serializers

import android.os.Bundle
import com.prirovan.app.domain.payment.PaymentMethod
import app.encoding.UrlCodec
import app.navigation.BundleNavType
import app.navigation.NavTypeSerializer

class PaymentMethodListNavType(
    private val serializer: NavTypeSerializer
) : BundleNavType<ArrayList<PaymentMethod>>() {

    override fun put(
        bundle: Bundle,
        key: String,
        value: ArrayList<PaymentMethod>?
    ) = bundle.putPaymentMethodList(key, value)

    override fun get(
        bundle: Bundle,
        key: String
    ): ArrayList<PaymentMethod>? =
        bundle.getParcelableArrayList(key)

    /**
     * Worked case: "[p%2Cq]" becomes "p%2Cq" once its outer characters are dropped, then splits
     * into "p" and "q", and each is deserialized and cast to PaymentMethod.
     */
    override fun parseValue(value: String): ArrayList<PaymentMethod>? = when {
        value == "\u0002null\u0003" -> null
        // Caught separately because the general path would produce one empty element from "[]" and
        // pass it to deserialize.
        value == "[]" -> arrayListOf()
        else -> value
            .substring(1, value.length - 1)
            .split("%2C")
            .map { serializer.deserialize(it) as PaymentMethod }
            .toMutableList() as ArrayList<PaymentMethod>
    }

    fun Bundle.putPaymentMethodList(
        key: String,
        value: ArrayList<PaymentMethod>?
    ) = putParcelableArrayList(key, value)

    /**
     * Null yields "%02null%03"; an empty list yields "[]" before encoding.
     */
    override fun serializeValue(value: ArrayList<PaymentMethod>?): String =
        value?.let { UrlCodec.encodeUrlComponent("[${it.joinToString("%2C") { it.serializePaymentMethod() }}]") } ?: "%02null%03"

    private fun PaymentMethod.serializePaymentMethod() = serializer.serialize(this)
}
