package measurement

import android.adservices.measurement.MeasurementManager
import android.net.Uri
import android.os.OutcomeReceiver
import androidx.test.core.app.ApplicationProvider
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit.SECONDS
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowSystemProperties

/**
 * Nothing in the app calls it. On a device with the ad-services extension, MeasurementService hands a trigger
 * to the framework's MeasurementManager and reads its API state, each through a ListenableFuture.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MeasurementManagerRecorder::class])
class MeasurementServiceTest {
    @After
    fun stopApp() = stopKoin()

    @Test
    fun triggerAndStatusReachTheFramework() {
        ShadowSystemProperties.override("build.version.extensions.ad_services", "5")
        val service = MeasurementService.fromContext(ApplicationProvider.getApplicationContext())!!
        val trigger = Uri.parse("https://localhost/attribution/trigger")

        service.registerTrigger(trigger).get(5, SECONDS)

        assertEquals(listOf(trigger), MeasurementManagerRecorder.triggers)
        assertEquals(MeasurementManager.MEASUREMENT_API_STATE_ENABLED, service.getMeasurementApiStatus().get(5, SECONDS))
    }
}

/** Keeps the triggers that the framework's MeasurementManager is handed, and answers as an enabled API would. */
@Implements(MeasurementManager::class)
class MeasurementManagerRecorder {
    @Implementation
    fun registerTrigger(trigger: Uri, executor: Executor, callback: OutcomeReceiver<Any, Exception>) {
        triggers += trigger
        executor.execute { callback.onResult(Any()) }
    }

    @Implementation
    fun getMeasurementApiStatus(executor: Executor, callback: OutcomeReceiver<Int, Exception>) =
        executor.execute { callback.onResult(MeasurementManager.MEASUREMENT_API_STATE_ENABLED) }

    companion object {
        val triggers = mutableListOf<Uri>()
    }
}
