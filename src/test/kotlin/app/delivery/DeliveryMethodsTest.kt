/*
 * Brings the checkout to its delivery step with toCheckoutDelivery and waits for the stub's three
 * methods with their prices. It then picks courier and waits for the address form to open.
 */
package app.delivery

import com.prirovan.app.runUntil
import com.prirovan.app.shownTestTags
import com.prirovan.app.shownTexts
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tapText
import com.prirovan.app.toCheckoutDelivery
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** From the start: the checkout's delivery picker lists the market's methods with their prices; courier then asks for the address. */
@RunWith(RobolectricTestRunner::class)
class DeliveryMethodsTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun pickerListsTheMethods() {
        val main = startToDashboard()
        toCheckoutDelivery(main)
        assertNotNull(shownTexts(main).toString(), runUntil {
            // containsAll checks only that each text shows, not their order or which price sits by
            // which method; prices are matched as shown, such as "14,99 PLN".
            shownTexts(main).takeIf { it.containsAll(listOf("Courier", "14,99 PLN", "Pickup point", "9,99 PLN", "Pickup in store", "0,00 PLN")) }
        })
        tapText(main, "Courier")

        // The firstNameInput tag showing is taken as the sign that the courier address form has
        // opened.
        assertNotNull(shownTestTags(main).toString(), runUntil { shownTestTags(main).takeIf { "firstNameInput" in it } })
    }
}
