/*
 * Works out the size of an AmountCondition's view and suspends until it is known. computeDimension
 * gives each side: Undefined for WRAP_CONTENT, otherwise the layout-param size minus padding, else
 * the measured size minus padding, else null. awaitSize returns at once when both sides are known.
 * Otherwise a pre-draw listener rechecks before each frame, resumes with the first complete size
 * and removes itself.
 */
package viewsize

import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewTreeObserver
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun AmountCondition.awaitSize(): Size2 = suspendUntilSize()

/**
 * @return a Size or null if one or both of the dimensions are undefined.
 */
val AmountCondition.sizeOrNull: Size2?
    get() {
        // Undefined is not null, so a wrap_content side still yields a size here.
        val width = getWidthDimension(this) ?: return null
        val height = getHeightDimension(this) ?: return null
        return Size2(width, height)
    }

private val AmountCondition.currentSize: Size2?
    get() = sizeOrNull

private fun AmountCondition.removeOnPreDraw(vto: ViewTreeObserver, preDrawListener: ViewTreeObserver.OnPreDrawListener) {
    // Calling a ViewTreeObserver that is no longer alive throws, so removal falls back to the
    // view's current observer.
    if (vto.isAlive) {
        vto.removeOnPreDrawListener(preDrawListener)
    } else {
        view.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
    }
}

private suspend fun AmountCondition.suspendUntilSize(): Size2 {
    // Fast path: the view is already measured.
    currentSize?.let { return it }

    // Slow path: wait for the view to be measured.
    return suspendCancellableCoroutine { continuation ->
        val viewTreeObserver = view.viewTreeObserver
        val preDrawListener = object : ViewTreeObserver.OnPreDrawListener {

            // Guards against resuming twice, which would throw.
            private var isResumed = false

            override fun onPreDraw(): Boolean {
                currentSize?.let { size ->
                    removeOnPreDraw(viewTreeObserver, this)
                    if (!isResumed) {
                        isResumed = true
                        continuation.resume(size)
                    }
                }
                // Returning true lets the frame draw either way.
                return true
            }
        }
        viewTreeObserver.addOnPreDrawListener(preDrawListener)
        // Removes the listener if the caller is cancelled before a size arrives.
        continuation.invokeOnCancellation { removeOnPreDraw(viewTreeObserver, preDrawListener) }
    }
}

private fun getWidthDimension(viewObject: AmountCondition): Dimension? {
    val params = viewObject.view.layoutParams

    return computeDimension(
        viewObject,
        layoutSize = params?.width ?: -1,
        viewSize = viewObject.view.width,
        padding = if (viewObject.subtractPadding) viewObject.view.paddingLeft + viewObject.view.paddingRight else 0,
    )
}

private fun getHeightDimension(viewObject: AmountCondition): Dimension? {
    val params = viewObject.view.layoutParams

    return computeDimension(
        viewObject,
        layoutSize = params?.height ?: -1,
        viewSize = viewObject.view.height,
        padding = if (viewObject.subtractPadding) viewObject.view.paddingTop + viewObject.view.paddingBottom else 0,
    )
}

private fun computeDimension(
    viewObject: AmountCondition,
    layoutSize: Int,
    viewSize: Int,
    padding: Int,
): Dimension? {
    return when (layoutSize) {
        WRAP_CONTENT -> Dimension.Undefined
        else -> {
            // For example, a layout width of 300 with padding 20 + 20 gives Pixels(260).
            // MATCH_PARENT and missing params are both -1 and go negative, so a measured width of
            // 500 gives 460, and an unmeasured width of 0 gives null.
            val paramSize = layoutSize - padding
            if (paramSize > 0) {
                paramSize.toPixels()
            } else {
                val measuredSize = viewSize - padding
                if (measuredSize > 0) {
                    measuredSize.toPixels()
                } else {
                    null
                }
            }
        }
    }
}
