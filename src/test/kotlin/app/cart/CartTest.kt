package app.cart

import android.view.WindowManagerGlobal
import android.widget.NumberPicker
import com.prirovan.app.descendants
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
import org.robolectric.Shadows.shadowOf

/**
 * From the start: a quantity picked in a row's quantity picker goes to the back end and shows in the row's price
 * and the cart's total; two cart items, each removed with its row's delete button, come back in stock through the
 * snackbar's undo and their size; a sold-out size's item shows the cart's unavailable banner.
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
        tap(main, "productQuantityDropdownButton")
        val picker = runUntil { WindowManagerGlobal.getInstance().let { it.viewRootNames.map(it::getRootView) }.flatMap(::descendants).firstNotNullOfOrNull { it as? NumberPicker } }!!
        shadowOf(picker).onValueChangeListener.onValueChange(picker, 1, 3)
        tap(main, "confirmButton")
        assertNotNull(shownTexts(main).toString() + backend.requestLog, runUntil {
            shownTexts(main).takeIf { "389,97 PLN" in it && "Go to checkout (639,95 PLN)" in it && "PUT /cart/item/2" in backend.requestLog }
        })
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
            shownTexts(main).takeIf { "Linen dress" in it && "Oxford shirt" in it && "Go to checkout (379,97 PLN)" in it }
        })
    }
}
