package app.error

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.tracking2.AnalyticsTracker
import com.prirovan.app.runUntil
import com.prirovan.app.shownTexts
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
import org.robolectric.shadows.ShadowLog

/**
 * From the start: a category whose products the back end keeps failing (500) shows the error the
 * app maps it to, and the failure is reported to the analytics trackers as a server error.
 */
@RunWith(RobolectricTestRunner::class)
class ServerErrorLoggingTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun serverErrorIsMappedAndReported() {
        val main = startToDashboard()
        // The debug build's logging tracker in place of Firebase, so the reported events can be read.
        AnalyticsTracker.init(emptySet(), ApplicationProvider.getApplicationContext<Application>(), true, true, false, null)
        backend.failures["GET /category/11/products"] = 3
        tap(main, "categoriesButton")
        tapText(main, "Dresses")

        assertNotNull(shownTexts(main).toString(), runUntil { shownTexts(main).takeIf { "Error message default" in it } })
        val reported = ShadowLog.getLogsForTag("LoggingTracker").map { it.msg }
        assertNotNull(reported.toString(), reported.firstOrNull { "server_error" in it && "500" in it && "category/11/products" in it })
    }
}
