/*
 * Reaches the Linen dress page and taps its photo through the carousel's semantics. Test tags then
 * show that the gallery has replaced the product page, and that the gallery's back button brings
 * the page back.
 */
package app.product.detail

import android.app.Activity
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.prirovan.app.composeRoots
import com.prirovan.app.runUntil
import com.prirovan.app.shownTestTags
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tap
import com.prirovan.app.tapText
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** From the start: a product photo opens the full-screen gallery, whose back button returns to the product. */
@RunWith(RobolectricTestRunner::class)
class ProductGalleryTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    /** Taps the photo of the carousel tagged [tag] (the first clickable node inside it). */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun tapPhotoIn(activity: Activity, tag: String) {
        // Polls until the tagged carousel appears in the unmerged semantics of some Compose root,
        // measuring each root first so its tree is current.
        val carousel = runUntil {
            composeRoots(activity.window.decorView).onEach { it.measureAndLayoutForTest() }
                .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
                .firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
        }
        assertNotNull(shownTestTags(activity).toString(), carousel)
        // Walks the carousel's subtree level by level, each level being the children of the one
        // before, and stops at an empty level. The first node with a click action, the one nearest
        // the carousel, is clicked.
        generateSequence(listOf(carousel!!)) { level -> level.flatMap(SemanticsNode::children).takeIf { it.isNotEmpty() } }
            .flatten().first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun photoOpensGalleryAndBackReturns() {
        val main = startToDashboard()
        tap(main, "categoriesButton")
        tapText(main, "Dresses")
        tapText(main, "Linen dress")
        tapPhotoIn(main, "productImagesCarousel")
        // Passes only when productDetails is gone and backButton is shown, so the gallery must be
        // on screen on its own.
        assertNotNull(shownTestTags(main).toString(), runUntil { "backButton".takeIf { "productDetails" !in shownTestTags(main) && it in shownTestTags(main) } })
        tap(main, "backButton")

        // The product page's tag coming back shows that back returned to it.
        assertNotNull(shownTestTags(main).toString(), runUntil { "productDetails".takeIf { it in shownTestTags(main) } })
    }
}
