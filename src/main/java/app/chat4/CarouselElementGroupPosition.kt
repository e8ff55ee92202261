package app.chat4

/**
 * Place of an element in a carousel group, which sets the radius of each of its corners.
 */
enum class CarouselElementGroupPosition {
    LEFT_TOP, RIGHT_TOP, RIGHT_BOTTOM, LEFT_BOTTOM, ALL_BOTTOM, ALL_TOP, ALL_LEFT, ALL_RIGHT, ALL_SMALL, ALL_LARGE
}
