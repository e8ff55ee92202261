/*
 * Aspect-ratio shapes a carousel can take: horizontal, square or vertical.
 */
package app.message

enum class CarouselRatio {
    HORIZONTAL, SQUARE, VERTICAL
}
