package viewsize

import android.content.Context
import kotlin.math.max

/**
 * A [SizeResolver] that computes the size from the size of the screen.
 */
class ScreenSizeResolver(private val context: Context) : SizeResolver {

    override suspend fun size(): Size2 {
        val metrics = context.resources.displayMetrics
        // The larger side is used for both dimensions, giving a square that covers the screen in
        // either orientation.
        val pixels = max(metrics.widthPixels, metrics.heightPixels)
        val dimension = pixels.toPixels()
        return Size2(dimension, dimension)
    }

    /**
     * Resolvers over the same context are equal.
     */
    override fun equals(other: Any?) = this === other || (other is ScreenSizeResolver && context == other.context)

    override fun hashCode() = context.hashCode()
}
