/*
 * Registers two e-mail apps with Robolectric's package manager, signs up and out, asks for a
 * password reset from the sign-in screen and picks the second app in the chooser. It passes once
 * an activity start for mail.app1, the package of "Mail Two", is recorded. The apps are registered
 * before startToDashboard so they are in place before the app runs.
 */
package app.mail

import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import androidx.test.core.app.ApplicationProvider
import com.prirovan.app.runUntil
import com.prirovan.app.shownTestTags
import com.prirovan.app.signUp
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tap
import com.prirovan.app.tapText
import com.prirovan.app.type
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** From the start: after the reset e-mail is sent, the user picks one of the device's two e-mail apps, which opens. */
@RunWith(RobolectricTestRunner::class)
class MailAppChooserTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun openTheChosenMailApp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Both entries are added for this one main-selector intent, so a query with an equal
        // intent resolves to both, in order.
        val mailApps = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL)
        listOf("Mail One", "Mail Two").forEachIndexed { i, label ->
            shadowOf(app.packageManager).addResolveInfoForIntent(mailApps, mailApp("mail.app$i", label))
        }
        val main = startToDashboard()
        // runBlocking waits for sign-out to finish, so the account tab opens signed out, with its
        // sign-in button.
        runBlocking { signUp().signOut() }
        tap(main, "accountButton")
        tap(main, "signInButton")
        tap(main, "forgotPasswordButton")
        // The sign-in form has an e-mail field too: type once it has gone.
        runUntil { shownTestTags(main).takeIf { "signInScreen" !in it } }
        type(main, "emailInput", "ola@example.com")
        tapText(main, "Reset password button")
        tapText(main, "Choose app")
        tapText(main, "Mail Two")

        // forEachIndexed gave "Mail Two" index 1, so its package is mail.app1.
        assertNotNull(runUntil { shadowOf(app).nextStartedActivity?.component?.takeIf { it.packageName == "mail.app1" } })
    }

    /**
     * A minimal resolve entry: the label the chooser shows, and an activity whose package the
     * launched component is matched on.
     */
    private fun mailApp(packageName: String, label: String) = ResolveInfo().apply {
        nonLocalizedLabel = label
        activityInfo = ActivityInfo().apply {
            this.packageName = packageName
            name = "$packageName.Inbox"
            applicationInfo = ApplicationInfo().apply { this.packageName = packageName }
        }
    }
}
