package app.account

import com.prirovan.app.runUntil
import com.prirovan.app.service.LppFirebaseMessagingService
import com.prirovan.app.signUp
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** From the start: a new FCM token handed to the app's messaging service reaches the signed-in customer's account on the back end. */
@RunWith(RobolectricTestRunner::class)
class PushTokenSyncTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun newTokenIsSentToTheBackEnd() {
        startToDashboard()
        signUp()
        Robolectric.buildService(LppFirebaseMessagingService::class.java).create().get().onNewToken("fcm-token-2")

        assertNotNull(backend.requestLog.toString(), runUntil {
            true.takeIf { backend.accounts.accounts.values.any { "fcm-token-2" in it.pushTokens } }
        })
    }
}
