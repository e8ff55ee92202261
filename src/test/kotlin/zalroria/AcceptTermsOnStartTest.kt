package zalroria

import com.prirovan.app.presentation.main.MainActivity
import com.prirovan.app.runUntil
import com.prirovan.app.shownTestTags
import com.prirovan.app.signUp
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tap
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * From the start: a signed-in user whose accepted terms went out of date while the app was closed starts it again,
 * is asked to accept the new terms on the dashboard, and accepts them.
 */
@RunWith(RobolectricTestRunner::class)
class AcceptTermsOnStartTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun acceptUpdatedTermsOnStart() {
        val first = startToDashboard()
        tap(first, "acceptButton")
        signUp()
        val account = backend.accounts.accounts.getValue("ola@example.com").apply { termsVersion = 0 }
        first.finish()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        tap(main, "statusPositiveButton")

        assertNotNull(backend.requestLog.toString(), runUntil {
            true.takeIf { account.termsVersion == backend.accounts.termsVersion && "dashboardList" in shownTestTags(main) }
        })
    }
}
