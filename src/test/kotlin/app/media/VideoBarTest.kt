package app.media

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.prirovan.app.composeRoots
import com.prirovan.app.runUntil
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** From the start: the home dashboard's video bar starts its player, which fetches the bar's video from the back end. */
@RunWith(RobolectricTestRunner::class)
class VideoBarTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    /** Scrolls the dashboard's first page to its last item (the video bar comes last). */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun scrollToEnd(main: android.app.Activity) = composeRoots(main.window.decorView).onEach { it.measureAndLayoutForTest() }
        .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
        .first { it.config.getOrNull(SemanticsProperties.TestTag) == "dashboardPage0" }
        .let { page -> (30 downTo 0).first { runCatching { page.config[SemanticsActions.ScrollToIndex].action!!.invoke(it) }.isSuccess } }

    @Test
    fun videoBarLoadsItsVideo() {
        val main = startToDashboard()
        scrollToEnd(main)

        assertNotNull(backend.requestLog.toString(), runUntil { true.takeIf { "GET /videos/GH400-99X.mp4" in backend.requestLog } })
    }
}
