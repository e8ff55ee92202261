/*
 * Exercises the HTTP stack's resending of a failed GET: the stub back end fails one category's
 * product request twice, and the test checks that the products still show and that exactly three
 * such requests went out.
 */
package app.network4

import com.prirovan.app.runUntil
import com.prirovan.app.shownTexts
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tap
import com.prirovan.app.tapText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** From the start: the HTTP stack sends a failed GET again, so a category whose products fail twice still shows them. */
@RunWith(RobolectricTestRunner::class)
class RetryInterceptorTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun aFailedGetIsSentAgain() {
        val main = startToDashboard()
        // Set only after the dashboard has loaded, so its own requests are not failed.
        backend.failures["GET /category/11/products"] = 2
        tap(main, "categoriesButton")
        tapText(main, "Dresses")

        assertNotNull(shownTexts(main).toString(), runUntil { shownTexts(main).takeIf { "Linen dress" in it } })
        // Three requests means two failed attempts plus one that succeeded, with no extra resend.
        assertEquals(backend.requestLog.toString(), 3, backend.requestLog.count { it == "GET /category/11/products" })
    }
}
