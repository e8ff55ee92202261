package house

import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * From the start: the running app opens the companion "house" app's page in the Play Store.
 * No screen calls HouseAppOpener, so the test calls the app's own service.
 */
@RunWith(RobolectricTestRunner::class)
class HouseAppTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun opensTheHouseAppStorePage() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        startToDashboard()
        // A store app that takes market:// links, as on a device with the Play Store.
        val store = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.android.vending"; name = "Store" } }
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.prirovan.app.house")), store)
        GlobalContext.get().get<HouseAppOpener>().openHouseApp()

        val opened = shadowOf(app).nextStartedActivity
        assertEquals("market://details?id=com.prirovan.app.house", opened?.dataString)
    }
}
