package app.tracking

sealed interface WishlistState {
    object Idle : WishlistState
    /**
     * The event may be null, so consumers must handle its absence.
     */
    class ProductSelected(val event: WishlistEvent?) : WishlistState
    class Failure(val error: Throwable) : WishlistState

    /** A queued action cancelled by a newer one. */
    object Cancelled : WishlistState
}
