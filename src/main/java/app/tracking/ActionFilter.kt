package app.tracking

import kotlin.reflect.KClass

sealed interface ActionFilter {
    /**
     * Implementations may return the input list itself, an empty list, or a filtered copy.
     */
    fun filter(actions: List<TrackingSource>): List<TrackingSource>

    /**
     * Returns the input unchanged.
     */
    object PassThroughFilter : ActionFilter {
        override fun filter(actions: List<TrackingSource>): List<TrackingSource> = actions
    }

    /**
     * Always returns an empty list.
     */
    object EmptyFilter : ActionFilter {
        override fun filter(actions: List<TrackingSource>): List<TrackingSource> = emptyList()
    }

    /**
     * Keeps only actions whose class is exactly [actionClass].
     */
    class ActionClassFilter(
        private val actionClass: KClass<*>
    ) : ActionFilter {

        override fun filter(actions: List<TrackingSource>): List<TrackingSource> {
            // Uses exact class equality, so instances of subclasses of actionClass are dropped.
            return actions.filter { it::class == actionClass }
        }
    }

    /**
     * Keeps [TrackingSource.DurationTrackingSource] actions whose durationMillis equals the provided [productId].
     */
    class DurationFilter(private val productId: Long) : ActionFilter {
        override fun filter(actions: List<TrackingSource>): List<TrackingSource> {
            // Non-duration actions are removed first, so a mixed list yields only duration actions
            // whose value matches.
            val durationActions = actions.filterIsInstance<TrackingSource.DurationTrackingSource>()
            return durationActions.filter { it.durationMillis == productId }
        }

    }
}
