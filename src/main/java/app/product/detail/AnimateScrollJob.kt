/*
 * Runs an animated scroll of a photo carousel's pager to one fixed page, suspending until the
 * animation finishes.
 */
package app.product.detail

import app.media.PhotoCarouselState

internal class AnimateScrollJob(
    private val photoCarouselState: PhotoCarouselState,
    private val page: Int
) {

    suspend fun animate() {
        photoCarouselState.pagerState.animateScrollToPage(
            page = page
        )
    }
}
