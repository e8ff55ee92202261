/*
 * Walks a fresh app from the dashboard through the categories tab and the scanner into its code
 * screen, enters a product code, and checks both the page shown and the back-end request. The test
 * runs under Robolectric against a stub back end that records each request it gets. The private
 * helper stands in for the keyboard's search key by invoking the IME action that Compose exposes
 * through semantics.
 */
package app.scanner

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

/** From the start: a product code typed on the scanner's code screen opens that product's page. */
@RunWith(RobolectricTestRunner::class)
class ProductCodeTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        // Clears the global Koin context, so the next test's app start can build its own.
        stopKoin()
    }

    @Test
    fun typedCodeOpensTheProduct() {
        val main = startToDashboard()
        tap(main, "categoriesButton")
        tap(main, "scannerButton")
        tapText(main, "Scanner search item")
        // The code has spaces around it and is in lower case, while the check below expects a
        // request for CD200-05X, so the app must trim and upper-case it on the way.
        type(main, "codeInput", " cd200-05x ")
        pressSearchKey(main, "codeInput")

        // runUntil yields null if the name never shows, and assertNotNull then fails with the
        // texts on screen.
        assertNotNull(shownTexts(main).toString(), runUntil { shownTexts(main).takeIf { "Leather sneakers" in it } })
        assertTrue(backend.requestLog.toString(), "GET /product/CD200-05X" in backend.requestLog)
    }

    /** Lets the typed text reach the field, then presses the keyboard's search key on the field tagged [tag]. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun pressSearchKey(activity: Activity, tag: String) {
        // Twenty-five idles of 20 ms move the main looper 500 ms on, so pending text updates land
        // before the action fires.
        repeat(25) { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS) }
        // Merging is off so that each node keeps its own test tag; the IME action may sit on the
        // tagged node, a child or a grandchild, and the first holder is used.
        val field = composeRoots(activity.window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
            .first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
        (sequenceOf(field) + field.children + field.children.flatMap { it.children }).first { SemanticsActions.OnImeAction in it.config }
            .config[SemanticsActions.OnImeAction].action!!.invoke()
    }
}
