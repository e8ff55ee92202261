package app.search3

import com.prirovan.app.runUntil
import com.prirovan.app.shownTestTags
import com.prirovan.app.shownTexts
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tap
import com.prirovan.app.tapText
import com.prirovan.app.type
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * From the start: typing in the shop's search field suggests phrases; a tapped suggestion is searched and,
 * back in the shop, shows among the recent searches.
 */
@RunWith(RobolectricTestRunner::class)
class SearchSuggestionsTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun suggestionIsSearchedAndKeptAsRecent() {
        val main = startToDashboard()
        tap(main, "categoriesButton")
        tap(main, "searchInput")
        type(main, "searchInput", "shirt")
        tapText(main, "flannel shirt")
        assertNotNull(shownTexts(main).toString(), runUntil { shownTexts(main).takeIf { "Flannel shirt" in it && "Oxford shirt" !in it } })

        // Back in the shop, which still shows the typed phrase: the cleared field lists the recent searches.
        tap(main, "backButton")
        type(main, "searchInput", "")
        assertNotNull(shownTexts(main).toString(),
            runUntil { shownTexts(main).takeIf { "recentSearchList" in shownTestTags(main) && "flannel shirt" in it } })
    }
}
