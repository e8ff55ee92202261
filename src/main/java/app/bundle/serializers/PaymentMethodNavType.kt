/*
 * Converts a single PaymentMethod between a Parcelable entry in a Bundle and a URL-encoded string
 * made by the injected serializer. A fixed marker represents null in the string form.
 */
package app.bundle.serializers

import android.os.Bundle
import com.prirovan.app.domain.payment.PaymentMethod
import app.encoding.UrlCodec
import app.navigation.BundleNavType
import app.navigation.NavTypeSerializer

class PaymentMethodNavType(
    private val stringSerializer: NavTypeSerializer,
) : BundleNavType<PaymentMethod>() {

    override fun put(bundle: Bundle, key: String, value: PaymentMethod?) =
        bundle.putPaymentMethod(key, value)

    override fun get(bundle: Bundle, key: String): PaymentMethod? =
        bundle.getParcelable(key)

    /**
     * Only the exact marker maps to null; every other string, including an empty one, goes to the
     * serializer and is cast to PaymentMethod.
     */
    override fun parseValue(value: String): PaymentMethod? =
        if (value == "\u0002null\u0003") null else stringSerializer.deserialize(value) as PaymentMethod

    fun Bundle.putPaymentMethod(key: String, paymentMethod: PaymentMethod?) =
        putParcelable(key, paymentMethod)

    override fun serializeValue(value: PaymentMethod?): String =
        value?.let { UrlCodec.encodeUrlComponent(stringSerializer.serialize(it)) } ?: "%02null%03"
}
