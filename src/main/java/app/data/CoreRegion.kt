/*
 * Holds a region's numeric id and its name as an immutable value.
 */
package app.data

data class CoreRegion(
    val id: Int,
    val name: String
)
