package app.cart

import com.prirovan.app.runUntil
import com.prirovan.app.shownTexts
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tap
import com.prirovan.app.tapText
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * P8.2 from the start: two cart items, each removed with its row's delete button, come back through the snackbar's
 * undo and their size; a sold-out size's item shows the cart's unavailable banner.
 */
@RunWith(RobolectricTestRunner::class)
class CartTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun removedItemsComeBackThroughUndo() {
        val main = startToDashboard()
        runBlocking {
            val addToCart = GlobalContext.get().get<AddToCartUseCase>()
            listOf(1001L to "AB123-00X-S", 2001L to "EF300-59X-M", 1002L to "AB124-99X-S").forEach { (id, sku) -> addToCart.addProduct(id, 1, sku) }
        }
        tap(main, "cartButton")
        for ((name, size) in listOf("Linen dress" to "S", "Oxford shirt" to "M")) {
            assertNotNull(shownTexts(main).toString() + backend.requestLog, runUntil {
                shownTexts(main).takeIf { it.containsAll(listOf("Linen dress", "Oxford shirt", "Cart products unavailable")) }
            })
            tap(main, "deleteButton")
            assertNotNull(shownTexts(main).toString(), runUntil { shownTexts(main).takeIf { name !in it && "Snackbar action undo" in it } })
            tapText(main, "Snackbar action undo")
            tapText(main, size)
        }
        assertNotNull(shownTexts(main).toString() + backend.requestLog, runUntil {
            shownTexts(main).takeIf { "Linen dress" in it && "Oxford shirt" in it }
        })
    }
}
