/*
 * Base click listener whose subclasses run actions through tryClick, which runs the action and
 * returns true only when at least debounceInterval ms of elapsed realtime have passed since the
 * last accepted click.
 */
package app.ui.util

import android.os.SystemClock
import android.view.View

abstract class DebouncedClickListener(private val debounceInterval: Long) : View.OnClickListener {
    private var lastClickTime = 0L

    protected fun tryClick(action: () -> Unit): Boolean {
        val currentTime = SystemClock.elapsedRealtime()
        val canClick = (currentTime - lastClickTime) >= debounceInterval
        if (canClick) {
            lastClickTime = currentTime
            action.invoke()
        }

        return canClick
    }
}
