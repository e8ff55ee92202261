/*
 * Calls the push SDK's socket directly, with no screen started. The test checks that
 * registerDevice succeeds and that the stub push back end records the device under its token.
 */
package remote

import androidx.test.core.app.ApplicationProvider
import app.AppComponents
import app.push3.PushConfig
import engagement.Device
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stub.backend.StubBackend

/** The push SDK the app starts registers the device with the push back end its setting names. */
@RunWith(RobolectricTestRunner::class)
class PushDeviceTest {
    /**
     * Built and started directly rather than through startStubBackend.
     */
    private val backend = StubBackend().start()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun registersTheDevice() = runBlocking {
        ApplicationProvider.getApplicationContext<android.app.Application>()
        // Must be set before the call below, which sends the registration to this URL.
        PushConfig.INSTANCE.pushUrl = backend.url + "quamerio/push/v1/"
        // userId null registers the device without a signed-in user.
        val result = AppComponents.getComponent().socket.registerDevice(Device("fcm-token-1", appId = "app", userId = null))
        assertTrue(result.toString(), result.isSuccess)
        assertTrue(backend.push.devices.containsKey("fcm-token-1"))
    }
}
