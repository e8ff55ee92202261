package extensions

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/** Shown, or gone (takes no room). */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Shown, or invisible (keeps its room). */
fun View.setVisibleOrInvisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

fun View.dpToPx(dp: Int): Float = dp * resources.displayMetrics.density

/** Calls [action] with true when a touch presses the view and false when it lifts or is cancelled; clicks still reach the view. */
@SuppressLint("ClickableViewAccessibility")
fun View.doOnPressedStateChanged(action: (Boolean) -> Unit) {
    setOnTouchListener { _, event ->
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> action(true)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> action(false)
        }
        false
    }
}

/** Calls [action] when a touch lifts off the view; the touch still reaches the view (an EditText still takes focus). */
@SuppressLint("ClickableViewAccessibility")
fun View.setOnTouchActionUpListener(action: () -> Unit) {
    setOnTouchListener { _, event ->
        if (event.actionMasked == MotionEvent.ACTION_UP) action()
        false
    }
}

fun Context.resolveColor(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

fun Context.resolveDrawable(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(this, id)
