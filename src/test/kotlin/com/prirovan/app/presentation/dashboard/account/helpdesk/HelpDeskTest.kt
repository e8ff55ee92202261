package com.prirovan.app.presentation.dashboard.account.helpdesk

import com.prirovan.app.startStubBackend
import android.os.Looper
import androidx.activity.ComponentActivity
import com.prirovan.app.presentation.dashboard.account.helpdesk.HelpDeskViewModel.HelpDeskViewState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** P12.1: the help desk loads the market's sections from the back end and shows the visible ones. */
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
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val viewModel = activity.getViewModel<HelpDeskViewModel>()
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.state.value !is HelpDeskViewState.Loaded && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (viewModel.state.value is HelpDeskViewState.Error) break
            Thread.sleep(20)
        }
        val state = viewModel.state.value
        assertTrue("state: $state", state is HelpDeskViewState.Loaded)
        val sections = (state as HelpDeskViewState.Loaded).helpDeskSections
        assertEquals(listOf(1, 2), sections.map { it.helpCategoryId })
        assertEquals(2, sections.first().subjects.size)
    }
}
