package com.prirovan.app

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowLooper

/**
 * Lets the app run (the main looper's clock advances in 20 ms steps, the back end answers in real
 * time) until [value] gives a result or fifteen seconds pass. Screens need the Choreographer paused
 * (ShadowChoreographer.setPaused(true)) before their activity starts, so that endless animations let
 * each step end.
 */
fun <T : Any> runUntil(value: () -> T?): T? {
    val deadline = System.currentTimeMillis() + 15_000
    while (System.currentTimeMillis() < deadline) {
        value()?.let { return it }
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        Thread.sleep(20)
    }
    return value()
}

/** The test tags of what the activity's Compose views show. */
fun shownTestTags(activity: Activity): List<String> =
    composeRoots(activity.window.decorView).flatMap { root ->
        root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) }
    }

private fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
    is ViewRootForTest -> listOf(view)
    is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
    else -> emptyList()
}
