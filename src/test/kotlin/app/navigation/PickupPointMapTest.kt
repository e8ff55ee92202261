package app.navigation

import com.prirovan.app.runUntil
import com.prirovan.app.shownTestTags
import com.prirovan.app.shownTexts
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tap
import com.prirovan.app.tapText
import com.prirovan.app.toCheckoutDelivery
import com.prirovan.app.typeGdanskAddress
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** From the start: a store shown on the map from the store-pickup points' list opens its info sheet over the map, where it is chosen, and it stands in the checkout. */
@RunWith(RobolectricTestRunner::class)
class PickupPointMapTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun pointChosenOnItsMapSheetStandsInTheCheckout() {
        val main = startToDashboard()
        toCheckoutDelivery(main)
        tapText(main, "Pickup in store")
        tap(main, "listButton")
        tapText(main, "Store Warszawa Centrum")
        tap(main, "showOnMapButton")
        assertNotNull(runUntil { "nameLabel".takeIf { it in shownTestTags(main) } })
        tapText(main, "Select pickup point")
        typeGdanskAddress(main)

        assertNotNull(shownTexts(main).toString(), runUntil {
            shownTexts(main).takeIf { texts -> "Order summary" in texts && texts.any { "Store Warszawa Centrum" in it } && "storesMap" !in shownTestTags(main) }
        })
    }
}
