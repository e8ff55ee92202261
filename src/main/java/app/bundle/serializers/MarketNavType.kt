/*
 * Moves a CoreMarket between a Bundle, as a Parcelable, and a URL-encoded string made by the
 * injected serializer. A fixed control-character marker stands for null, so an absent market
 * survives the string round trip.
 */
package app.bundle.serializers

import android.os.Bundle
import com.prirovan.core.data.CoreMarket
import app.encoding.UrlCodec
import app.navigation.BundleNavType
import app.navigation.NavTypeSerializer

class MarketNavType(
    private val stringSerializer: NavTypeSerializer,
) : BundleNavType<CoreMarket>() {

    override fun put(bundle: Bundle, key: String, value: CoreMarket?) =
        bundle.putMarket(key, value)

    override fun get(bundle: Bundle, key: String): CoreMarket? =
        bundle.getParcelable(key)

    override fun parseValue(value: String): CoreMarket? =
        if (value == "\u0002null\u0003") null else stringSerializer.deserialize(value) as CoreMarket

    /**
     * As a member extension, this can be called from outside only with this instance in scope; put
     * routes through it.
     */
    fun Bundle.putMarket(key: String, market: CoreMarket?) =
        putParcelable(key, market)

    override fun serializeValue(value: CoreMarket?): String =
        value?.let { UrlCodec.encodeUrlComponent(stringSerializer.serialize(it)) } ?: "%02null%03"
}
