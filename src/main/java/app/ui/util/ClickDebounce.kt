/*
 * Installs click listeners that ignore taps arriving within an interval of the last accepted one;
 * setDebouncedClick uses a 1000 ms window and does not disable the view.
 */
package app.ui.util

import android.view.View

private fun View.setDebouncedClickListener(
    debounceInterval: Long,
    disableClicksWhileDebouncing: Boolean,
    listener: (() -> Unit)?,
) {
    if (listener == null) {
        setOnClickListener(null)
        return
    }
    setOnClickListener(
        object : DebouncedClickListener(debounceInterval) {
            override fun onClick(v: View) {
                // The view is disabled only for an accepted tap, and is enabled again after the
                // same interval.
                if (tryClick(listener) && disableClicksWhileDebouncing) {
                    v.isEnabled = false
                    postDelayed({ v.isEnabled = true }, debounceInterval)
                }
            }
        }
    )
}

fun View.setDebouncedClick(
    listener: (() -> Unit)?,
) = setDebouncedClickListener(1000L, false, listener)
