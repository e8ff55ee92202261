/*
 * Checks the help desk two ways. One test reads the view model's state from a bare activity. The
 * other sends topic links to the running main screen and reads what is shown. The view model is
 * taken from Koin and loads from the stub back end on its own, so each test waits on state or
 * shown text, not on a call.
 */
package com.prirovan.app.presentation.dashboard.account.helpdesk

import android.content.Intent
import android.net.Uri
import androidx.test.platform.app.InstrumentationRegistry
import com.prirovan.app.idleUntil
import com.prirovan.app.runUntil
import com.prirovan.app.shownTexts
import com.prirovan.app.startToDashboard
import com.prirovan.app.startStubBackend
import androidx.activity.ComponentActivity
import com.prirovan.app.presentation.dashboard.account.helpdesk.HelpDeskViewModel.HelpDeskViewState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The help desk loads the market's sections from the back end and shows the visible ones; topic links open their subject, or the section when the row is not there. */
@RunWith(RobolectricTestRunner::class)
class HelpDeskTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun loadsTheVisibleSectionsWithTheirSubjects() {
        // A plain ComponentActivity is enough to give the view model an owner; no main screen or
        // navigation is started.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val viewModel = activity.getViewModel<HelpDeskViewModel>()
        // Waiting for Error as well as Loaded lets a failed load end the wait at once and show
        // itself in the next assertion's message.
        idleUntil { viewModel.state.value.let { it is HelpDeskViewState.Loaded || it is HelpDeskViewState.Error } }
        val state = viewModel.state.value
        assertTrue("state: $state", state is HelpDeskViewState.Loaded)
        val sections = (state as HelpDeskViewState.Loaded).helpDeskSections
        // Only sections 1 and 2 are loaded; section 3, which the link below opens, is left out as
        // hidden.
        assertEquals(listOf(1, 2), sections.map { it.helpCategoryId })
        assertEquals(2, sections.first().subjects.size)
    }

    @Test
    fun topicLinksToTheRunningAppOpenTheirSubjects() {
        val main = startToDashboard()
        for ((query, shown) in listOf("topic=1&row=2" to "Can I change my order?", "topic=2&row=5" to "How do I return?")) {
            InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, Intent(Intent.ACTION_VIEW, Uri.parse("prirovan://pl/pl/topic?$query")))
            assertNotNull(shownTexts(main).toString(), runUntil { shownTexts(main).takeIf { shown in it } })
        }
        // Each of the two links loads the general help desk once, so exactly two GETs are logged.
        assertEquals(backend.requestLog.toString(), 2, backend.requestLog.count { it == "GET /helpdesk/general" })

        // A link to a hidden section opens the help desk's list, which stays shown.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, Intent(Intent.ACTION_VIEW, Uri.parse("prirovan://pl/pl/topic?topic=3")))
        // The list counts as shown when a text starting with each section title and an opening
        // parenthesis is on screen.
        val listShown = { shownTexts(main).let { texts -> listOf("Orders (", "Returns (").all { title -> texts.any { it.startsWith(title) } } } }
        // true.takeIf turns the boolean into a value or null, the form runUntil waits on.
        assertNotNull(shownTexts(main).toString(), runUntil { true.takeIf { listShown() } })
        // Runs 50 × 20 ms, one second of main-looper time, so any later navigation away from the
        // list would have happened before the check below.
        repeat(50) { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS) }
        assertTrue(shownTexts(main).toString(), listShown())
    }
}
