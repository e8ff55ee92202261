package com.prirovan.app

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper (where view models and flows deliver) until [condition] holds or ten seconds
 * pass; the caller asserts what it expects afterwards.
 */
fun idleUntil(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!condition() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}
