package app.ui.util

import android.os.SystemClock
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * A click that guards against double taps: after an accepted click, further clicks within one
 * second are dropped (the interval of View.setDebouncedClick). The first click always passes.
 */
fun Modifier.safeClickable(
    onClick: () -> Unit,
    showIndication: Boolean = true,
) = composed {
    val lastClick = remember { longArrayOf(-1L) }
    clickableWithIndication(
        onClick = {
            val now = SystemClock.elapsedRealtime()
            if (lastClick[0] < 0 || now - lastClick[0] >= 1000L) {
                lastClick[0] = now
                onClick()
            }
        },
        showIndication = showIndication,
    )
}
