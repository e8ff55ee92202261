package app.network4

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.cart.GetCartUseCase
import com.prirovan.app.presentation.main.MainActivity
import com.prirovan.app.presentation.maintenance.MaintenanceActivity
import com.prirovan.app.presentation.marketunavailable.MarketUnavailableActivity
import com.prirovan.app.presentation.updates.AppUpdatesActivity
import com.prirovan.app.runUntil
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tapText
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Once the app runs, an answer that asks for an update, a back end down for
 * maintenance (whose screen returns to the main screen once the back end answers again) and a market no longer served (HTTP 423) each open their own screen;
 * the last one's "Change market" starts again from the list of markets.
 */
@RunWith(RobolectricTestRunner::class)
class ApiStatusTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun screenAfterARequest(): String? = intentAfterARequest()?.component?.className

    private fun intentAfterARequest(): Intent? {
        runBlocking { runCatching { GlobalContext.get().get<GetCartUseCase>().fetchCart() } }
        return runUntil { shadowOf(app).nextStartedActivity }
    }

    @Test
    fun updateMaintenanceAndUnavailableMarketOpenTheirScreens() {
        startToDashboard()
        backend.apiStatus = "FORCE_UPDATE"
        assertEquals(AppUpdatesActivity::class.java.name, screenAfterARequest())

        backend.apiStatus = null
        backend.maintenance = true
        val maintenance = intentAfterARequest()
        assertEquals(MaintenanceActivity::class.java.name, maintenance?.component?.className)
        // The maintenance screen checks the status again; with the back end back up, the main screen returns.
        val shown = Robolectric.buildActivity(MaintenanceActivity::class.java, maintenance).setup()
        backend.maintenance = false
        val main = runUntil { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == MainActivity::class.java.name } }
        assertEquals(MainActivity::class.java.name, main?.component?.className)
        shown.pause().stop().destroy()

        backend.markets.first { it.storeId == 87 }.enabled = false
        val unavailable = intentAfterARequest()
        assertEquals(MarketUnavailableActivity::class.java.name, unavailable?.component?.className)
        // "Change market" signs out and starts again, which lists the markets and takes the one the app is made
        // for (authorizes for it).
        val before = backend.requestLog.size
        tapText(Robolectric.buildActivity(MarketUnavailableActivity::class.java, unavailable).setup().get(), "Change market")
        val restart = runUntil { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == MainActivity::class.java.name } }
        Robolectric.buildActivity(MainActivity::class.java, restart).setup()
        val asked = runUntil { backend.requestLog.drop(before).takeIf { "POST /auth/authorize" in it } } ?: backend.requestLog.drop(before)
        assertEquals(asked.toString(), "POST /auth/authorize", asked.getOrNull(asked.indexOf("GET /store") + 1))
    }
}
