/*
 * Walks from the dashboard through the categories tab, a category's filters, a product's size
 * table and its shipping page. After each step it checks that the recorder shadow captured a
 * screen_view event. Events are matched by screen_class or by screen_name through two polling
 * helpers, and back presses step out of the filters and the size table before the next screen is
 * opened.
 */
package app.analytics.screen

import app.tracking2.FirebaseAnalyticsRecorder
import com.prirovan.app.runUntil
import com.prirovan.app.scrollDown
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
import org.robolectric.annotation.Config

/**
 * From the start: the home screen and the categories tab (with its first department page) each report a screen view,
 * and so do the screens that AnalyticsEvents maps by their destination (category filters, size table, delivery and returns).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FirebaseAnalyticsRecorder::class], instrumentedPackages = ["com.google.firebase.analytics"])
class ScreenViewTrackingTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    /**
     * Polls for the first screen_view with the given screen_class. Nothing shown here clears the
     * recorded events between steps, so a matching view from an earlier step also satisfies it.
     */
    private fun screenView(screenClass: String) = runUntil {
        FirebaseAnalyticsRecorder.events.firstOrNull { it.first == "screen_view" && it.second["screen_class"] == screenClass }
    }

    @Test
    fun screensReportTheirViews() {
        val main = startToDashboard()
        assertNotNull(FirebaseAnalyticsRecorder.events.toString(), screenView("dashboard_screen"))
        tap(main, "categoriesButton")

        assertNotNull(FirebaseAnalyticsRecorder.events.toString(), screenView("shop_screen"))
        // The department page is checked by screen_name, which joins the tab and the department,
        // as in "shop/Woman".
        assertNotNull(FirebaseAnalyticsRecorder.events.toString(), runUntil {
            FirebaseAnalyticsRecorder.events.firstOrNull { it.first == "screen_view" && it.second["screen_name"] == "shop/Woman" }
        })

        tapText(main, "Dresses")
        tap(main, "filtersButton")
        assertNotNull(FirebaseAnalyticsRecorder.events.toString(), screenNamed("CategoryProductsFiltersEvent"))
        @Suppress("DEPRECATION") main.onBackPressed()

        tapText(main, "Linen dress")
        scrollDown(main, "productDetails")
        tap(main, "sizeTableButton")
        assertNotNull(FirebaseAnalyticsRecorder.events.toString(), screenNamed("ProductSizeTableEvent"))
        @Suppress("DEPRECATION") main.onBackPressed()

        scrollDown(main, "productDetails")
        tap(main, "shippingAndReturnsButton")
        assertNotNull(FirebaseAnalyticsRecorder.events.toString(), screenNamed("ShippingEvent"))
    }

    /**
     * Searches like screenView but by screen_name, which for these screens holds an event class
     * name such as "ShippingEvent".
     */
    private fun screenNamed(screenName: String) = runUntil {
        FirebaseAnalyticsRecorder.events.firstOrNull { it.first == "screen_view" && it.second["screen_name"] == screenName }
    }
}
