package app.search

import android.app.Activity
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.prirovan.app.composeRoots
import com.prirovan.app.runUntil
import com.prirovan.app.shownTexts
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tap
import com.prirovan.app.tapText
import com.prirovan.app.type
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** From the start: a phrase typed in the shop's search field and sent lists the products the search service finds; a colour filter narrows them. */
@RunWith(RobolectricTestRunner::class)
class SearchByPhraseTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun typedPhraseListsMatchingProducts() {
        val main = startToDashboard()
        tap(main, "categoriesButton")
        tap(main, "searchInput")
        type(main, "searchInput", "shirt")
        pressSearchKey(main, "searchInput")

        val texts = runUntil { shownTexts(main).takeIf { "Oxford shirt" in it && "Flannel shirt" in it } }
        assertNotNull(shownTexts(main).toString(), texts)
        assertTrue(texts.toString(), "Chinos" !in texts!! && "Linen dress" !in texts)
        // The bar over the grid counts the products found.
        assertTrue(texts.toString(), texts.any { Regex("\\d+ products?").matches(it) })
        assertTrue(backend.requestLog.toString(), backend.requestLog.any { it.startsWith("POST /1/indexes/") && "suggestions" !in it })

        // The filters screen's colour pills: a colour picked narrows the found products to it.
        tap(main, "filterButton")
        tapText(main, "Colors")
        tapText(main, "Red")
        tap(main, "applyFiltersButton")
        assertNotNull(shownTexts(main).toString(), runUntil { shownTexts(main).takeIf { "Flannel shirt" in it && "Oxford shirt" !in it && "Colors" !in it } })
    }

    /** Lets the typed text reach the field, then presses the keyboard's search key on the field tagged [tag]. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun pressSearchKey(activity: Activity, tag: String) {
        repeat(25) { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS) }
        val field = composeRoots(activity.window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
            .first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
        (sequenceOf(field) + field.children).first { SemanticsActions.OnImeAction in it.config }
            .config[SemanticsActions.OnImeAction].action!!.invoke()
    }
}
