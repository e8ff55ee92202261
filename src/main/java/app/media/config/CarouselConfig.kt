package app.media.config

/**
 * Settings of a photo carousel: how many pages beside the current one are composed ahead, so a
 * neighbour is ready while swiping.
 */
data class CarouselConfig(val beyondBoundsPageCount: Int = 1)

fun defaultCarouselConfig(): CarouselConfig = CarouselConfig()
