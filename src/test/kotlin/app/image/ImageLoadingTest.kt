package app.image

import com.prirovan.app.runUntil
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

/** From the start: a category's product tiles load their pictures from the back end through the app's image loader. */
@RunWith(RobolectricTestRunner::class)
class ImageLoadingTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun productTilesLoadTheirPictures() {
        val main = startToDashboard()
        tap(main, "categoriesButton")
        tapText(main, "Dresses")

        assertNotNull(backend.requestLog.toString(), runUntil { true.takeIf { "GET /images/AB123-00X.png" in backend.requestLog } })
    }
}
