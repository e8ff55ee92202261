/*
 * Carries a nullable PaymentScope, an import alias for PaymentRequest, as a navigation argument.
 * put and get keep it as a Parcelable under a Bundle key, while serializeValue and parseValue
 * convert it to and from URL-encoded text with the injected NavTypeSerializer.
 */
package app.bundle.serializers

import android.os.Bundle
import app.encoding.encodeUrlComponent
import app.navigation.BundleNavType
import app.navigation.NavTypeSerializer
import app.payment.model.PaymentRequest as PaymentScope

class PaymentScopeSerializer(
    private val stringSerializer: NavTypeSerializer
) : BundleNavType<PaymentScope?>() {

    override fun put(
        bundle: Bundle,
        key: String,
        value: PaymentScope?
    ) {
        putValue(bundle, key, value)
    }

    override fun get(
        bundle: Bundle,
        key: String
    ): PaymentScope? = bundle.getParcelable(key)

    /**
     * Only the exact null marker yields null, and anything else is deserialized and cast to the
     * aliased type.
     */
    override fun parseValue(value: String): PaymentScope? = when (value) {
        "\u0002null\u0003" -> null
        else -> stringSerializer.deserialize(value) as PaymentScope
    }

    fun putValue(
        bundle: Bundle,
        key: String,
        value: PaymentScope?
    ) {
        bundle.putParcelable(key, value)
    }

    override fun serializeValue(value: PaymentScope?): String = value?.let {
        stringSerializer.serialize(it)
            .encodeUrlComponent()
    } ?: "%02null%03"
}
