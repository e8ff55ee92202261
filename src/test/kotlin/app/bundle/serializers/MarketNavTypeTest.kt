/*
 * Round-trips a CoreMarket through the nav type's serializeValue and parseValue, decoding the
 * route text in between, and checks that null also round-trips.
 */
package app.bundle.serializers

import android.net.Uri
import app.navigation.parcel.ParcelableNavTypeSerializer
import com.prirovan.core.data.CoreMarket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** A Parcelable argument goes into a route and comes back out of it as the navigation library reads it. */
@RunWith(RobolectricTestRunner::class)
class MarketNavTypeTest {
    /**
     * The nav type wraps a serializer bound to CoreMarket's class, and parsing uses that class.
     */
    private val navType = MarketNavType(ParcelableNavTypeSerializer(CoreMarket::class.java))

    @After
    fun stopApp() = stopKoin()

    @Test
    fun parcelableArgumentSurvivesTheRoute() {
        val market = CoreMarket(storeId = 7, lang = "pl", countryCode = "PL", label = "Polska", enabled = true)

        val route = navType.serializeValue(market)

        // The route text is URI-decoded before parsing, and the parsed value must equal the
        // original in all five fields.
        assertEquals(market, navType.parseValue(Uri.decode(route)))
    }

    @Test
    fun missingArgumentStaysNull() {
        // Serializing null and parsing the decoded result must give null back, not an empty
        // market.
        assertNull(navType.parseValue(Uri.decode(navType.serializeValue(null))))
    }
}
