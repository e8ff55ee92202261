/*
 * Carries a nullable CoreProductInstructions as a navigation argument. put and get keep it as a
 * Parcelable in a Bundle, while serializeValue and parseValue convert it to and from URL-encoded
 * text through the injected NavTypeSerializer.
 */
package app.bundle.serializers

import android.os.Bundle
import app.encoding.encodeUrlComponent
import app.navigation.BundleNavType
import app.navigation.NavTypeSerializer
import com.prirovan.core.data.CoreProductInstructions

class ProductInstructionsSerializer(
    private val stringSerializer: NavTypeSerializer
) : BundleNavType<CoreProductInstructions?>() {

    override fun put(bundle: Bundle, key: String, value: CoreProductInstructions?) {
        putValue(bundle, key, value)
    }

    override fun get(bundle: Bundle, key: String) = bundle.getParcelable<CoreProductInstructions>(key)

    /**
     * Only the exact null marker maps to null, and any other text is deserialized and cast, which
     * throws ClassCastException if it describes another type.
     */
    override fun parseValue(value: String): CoreProductInstructions? = when (value) {
        "\u0002null\u0003" -> null
        else -> stringSerializer.deserialize(value) as CoreProductInstructions
    }

    fun putValue(bundle: Bundle, key: String, instructions: CoreProductInstructions?) {
        bundle.putParcelable(key, instructions)
    }

    override fun serializeValue(instructions: CoreProductInstructions?): String = instructions?.let {
        stringSerializer.serialize(it)
            .encodeUrlComponent()
    } ?: "%02null%03"
}
