/*
 * Gives an object a description string; WishlistIdsParams returns its analytics source.
 */
package auth.state

interface Described {
    val description: String
}
