package com.prirovan.app.presentation.dashboard.start

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.prirovan.app.presentation.main.MainActivity
import com.prirovan.app.runUntil
import com.prirovan.app.shownTexts
import com.prirovan.app.startStubBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/** P7.1 through P2.2/P2.5: the first start chooses the market and opens the home dashboard in the shell. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DashboardTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun firstStartShowsTheBackEndsDashboard() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        ShadowChoreographer.setPaused(true)
        Robolectric.buildActivity(MainActivity::class.java).setup()

        // The splash picks the market the app configures and restarts the main screen on it.
        val restart = runUntil { shadowOf(app).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, restart?.component?.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, restart).setup().get()

        // The dashboard tile and the banners come from the back end; the tabs from the shell.
        fun dump(v: android.view.View, d: Int = 0) { println(" ".repeat(d) + v.javaClass.name + " " + (v is androidx.compose.ui.platform.ViewRootForTest)); if (v is android.view.ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), d + 1) }
        dump(main.window.decorView)
        val texts = runUntil { shownTexts(main).takeIf { "New in" in it } }.orEmpty()
        dump(main.window.decorView)
        println("TEXTS " + shownTexts(main))
        val r = ((main.window.decorView as android.view.ViewGroup).getChildAt(0) as android.view.ViewGroup).getChildAt(0).let { (it as android.view.ViewGroup).getChildAt(0) as android.view.ViewGroup }.getChildAt(0) as androidx.compose.ui.platform.ViewRootForTest
        val n = r.semanticsOwner.unmergedRootSemanticsNode
        println("ROOT " + n.config + " children=" + n.children.size + " rc=" + r.semanticsOwner.rootSemanticsNode.children.size)
        fun walk(x: androidx.compose.ui.semantics.SemanticsNode, d: Int) { println(" ".repeat(d) + x.config); x.children.forEach { walk(it, d + 1) } }
        walk(r.semanticsOwner.rootSemanticsNode, 0)
        assertTrue(texts.toString(), texts.containsAll(listOf("Woman", "Man", "New in", "Home", "Cart")))
    }
}
