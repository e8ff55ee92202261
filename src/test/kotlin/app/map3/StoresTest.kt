package app.map3

import com.prirovan.app.runUntil
import com.prirovan.app.shownTestTags
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.shownTexts
import com.prirovan.app.tap
import com.prirovan.app.tapText
import com.prirovan.app.type
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** From the start: the account tab's find-a-store opens the stores map, which loads the brand's stores; a store shown on the map from the list opens its info sheet; a place typed in its search field is geocoded. */
@RunWith(RobolectricTestRunner::class)
class StoresTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun findStoresLoadsTheStoresMap() {
        val main = startToDashboard()
        tap(main, "accountButton")
        tap(main, "findStoresButton")

        assertNotNull(runUntil { "storesMap".takeIf { it in shownTestTags(main) } })
        assertNotNull(backend.requestLog.toString(), runUntil { "GET /stationaryStores".takeIf { it in backend.requestLog } })
        tap(main, "listButton")
        tapText(main, "Store Warszawa Centrum")
        tap(main, "showOnMapButton")
        assertNotNull(shownTexts(main).toString(), runUntil { shownTexts(main).takeIf { "Marszalkowska 104" in it && "storesMap" in shownTestTags(main) } })
        // The map's search field, once focused (which starts its search again): a typed place is geocoded after its debounce.
        tap(main, "searchInput")
        type(main, "searchInput", "Gdańsk")
        assertNotNull(backend.requestLog.toString(), runUntil { backend.requestLog.firstOrNull { "/geocode/json" in it } })
    }
}
