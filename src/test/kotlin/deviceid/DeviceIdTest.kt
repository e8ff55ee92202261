package deviceid

import app.valvaza.model.ScopedStorage
import auth2.AuthStorage
import com.prirovan.app.signUp
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tap
import com.prirovan.app.runUntil
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** From the start: every request carries the one device id, through a sign-up and a sign-out (new sessions). */
@RunWith(RobolectricTestRunner::class)
class DeviceIdTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun oneDeviceIdAcrossSessions() {
        val main = startToDashboard()
        val auth = signUp()
        val signedUp = auth.sessionToken
        runBlocking { auth.signOut() }
        runUntil { auth.sessionToken.takeIf { it != signedUp } }
        tap(main, "categoriesButton")
        assertNotNull(runUntil { true.takeIf { backend.requestLog.last() != "POST /auth/signOut" } })

        val ids = backend.deviceIds.toSet()
        assertEquals(backend.deviceIds.size.toString(), 1, ids.size)
        // The id kept in the app's storage, which the next start reads again.
        assertEquals(runBlocking { AuthStorage(GlobalContext.get().get<ScopedStorage>()).getDeviceUuidFlow().first() }, ids.single())
    }
}
