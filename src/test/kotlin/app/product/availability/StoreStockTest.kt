/*
 * Walks from the categories to the Linen dress, picks size M, and opens the store availability
 * screen. A place is typed and submitted through the keyboard action. The test checks the
 * availability request and the on-screen order of the store names. Tapping the first phone label
 * must then start a dial intent. pressImeAction reaches the search field through Compose semantics
 * and invokes its IME action directly.
 */
package app.product.availability

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.prirovan.app.composeRoots
import com.prirovan.app.runUntil
import com.prirovan.app.scrollDown
import com.prirovan.app.shownTexts
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tap
import com.prirovan.app.tapText
import com.prirovan.app.type
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** From the start: the product page's store check, for a typed place, lists the stores with the chosen size, nearest first; a store's number opens the dialler. */
@RunWith(RobolectricTestRunner::class)
class StoreStockTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    /** Presses the keyboard's action (search) in the field tagged [tag]. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun pressImeAction(activity: Activity, tag: String) {
        // Each Compose root is measured and laid out first so its semantics tree is current.
        // Unmerged nodes are searched so that a tag on an inner node is still found. The IME
        // action may sit on the tagged node itself or on one of its direct children, and the node
        // itself is tried first.
        val field = composeRoots(activity.window.decorView).onEach { it.measureAndLayoutForTest() }
            .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
            .first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
        (sequenceOf(field) + field.children).first { SemanticsActions.OnImeAction in it.config }
            .config[SemanticsActions.OnImeAction].action!!.invoke()
    }

    @Test
    fun typedPlaceListsNearestStoresWithStock() {
        val main = startToDashboard()
        tap(main, "categoriesButton")
        tapText(main, "Dresses")
        tapText(main, "Linen dress")
        scrollDown(main, "productDetails")
        tap(main, "selectSizeButton")
        tapText(main, "M")
        scrollDown(main, "productDetails")
        tap(main, "storesAvailabilityButton")

        type(main, "searchInput", "Gdańsk")
        // Waits for the typed place to show before submitting, so the search acts on the settled
        // text.
        runUntil { shownTexts(main).takeIf { "Gdańsk" in it } }
        pressImeAction(main, "searchInput")

        // texts is null if the header never appears, and the assertion below then reports the
        // screen and the request log.
        val texts = runUntil { shownTexts(main).takeIf { "Closest stores" in it } }
        assertNotNull(shownTexts(main).toString() + backend.requestLog, texts)
        // Only the three store names are kept, in screen order, and distinct drops repeats. With
        // Gdańsk typed, the nearest-first order puts Gdańsk Galeria first.
        assertEquals(texts.toString(), listOf("Gdańsk Galeria", "Warszawa Centrum", "Kraków Rynek"),
            texts!!.filter { it in listOf("Warszawa Centrum", "Gdańsk Galeria", "Kraków Rynek") }.distinct())
        // startsWith matches the product's availability path whatever follows it in the logged
        // request.
        assertNotNull(backend.requestLog.toString(), backend.requestLog.firstOrNull { it.startsWith("GET /product/availability/1001") })

        // The nearest store's number opens the dialler on it.
        tap(main, "phoneNumberLabel")
        // Each poll removes one started intent, so intents that are not dial intents are dropped
        // until an ACTION_DIAL one comes.
        val dial = runUntil { shadowOf(main).nextStartedActivity?.takeIf { it.action == Intent.ACTION_DIAL } }
        // The tel: URI must carry the number as shown, spaces included.
        assertEquals(Uri.parse("tel:+48 22 000 00 01"), dial?.data)
    }
}
