/*
 * A width and height pair describing an image's size.
 */
package app.message

data class ImageSize(val width: Int, val height: Int)
