/*
 * Wraps a context so that asking it for the layout inflater yields a ViewInflater driven by the
 * given ViewPump; instances come only from wrap.
 */
package app.ui.factory

import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import inflation.ViewInflater

class ViewPumpContextWrapper private constructor(
    base: Context,
    private val viewPump: ViewPump
) : ContextWrapper(base) {

    /**
     * LazyThreadSafetyMode.NONE adds no locking, so concurrent first access could build two
     * inflaters; the wrapper itself, not the base context, is passed to the ViewInflater.
     */
    private val lazyInflater: Lazy<ViewInflater> = lazy(LazyThreadSafetyMode.NONE) {
        ViewInflater(viewPump, LayoutInflater.from(baseContext), this@ViewPumpContextWrapper, false)
    }

    companion object {
        fun wrap(base: Context, viewPump: ViewPump): ContextWrapper {
            return ViewPumpContextWrapper(base, viewPump)
        }
    }

    override fun getSystemService(name: String): Any? {
        return when(name) {
            Context.LAYOUT_INFLATER_SERVICE -> lazyInflater.value
            // The layout inflater service is served by ViewInflater, every other service by the base context.
            else -> super.getSystemService(name)
        }
    }
}
