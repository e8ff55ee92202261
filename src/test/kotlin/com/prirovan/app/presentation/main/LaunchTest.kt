/*
 * Two Robolectric tests check how the main screen is reached. One builds the launcher activity
 * with a VIEW intent, the other calls MainNavigator on the application context. Both read
 * Robolectric's record of the next started activity instead of running that screen. The After hook
 * stops Koin so no Koin context is left over for the next test.
 */
package com.prirovan.app.presentation.main

import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.navigation2.MainNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The launcher entry hands a push deep link on to the main screen; log-out's restart opens it anew. */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    @After
    fun stop() {
        // Koin's context is global, so stopping it here keeps state set up in one test out of the
        // next.
        stopKoin()
    }

    @Test
    fun launcherPassesTheDeepLinkToTheMainScreen() {
        val link = Uri.parse("https://example.com/pl/pl/customer/account/")
        val launcher = Robolectric.buildActivity(
            LauncherActivity::class.java,
            Intent(Intent.ACTION_VIEW, link),
        ).create().get()

        val next = shadowOf(launcher).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertEquals(link, next.data)
        assertTrue(launcher.isFinishing)
        // The running main screen, not a second one, takes the link.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, launcher.packageManager.resolveActivity(next, 0)?.activityInfo?.launchMode)
    }

    @Test
    fun mainNavigatorRestartsTheMainScreenInANewTask() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        MainNavigator(app).navigate()

        val next = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        // The flags are compared exactly, so any further flag on the intent fails the test; with
        // CLEAR_TASK beside NEW_TASK, the existing task is cleared before the main screen starts.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, next.flags)
    }
}
