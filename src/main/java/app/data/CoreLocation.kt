/*
 * Plain value type describing one location, including its region id and postal code.
 */
package app.data

data class CoreLocation(
    val id: Int,
    val name: String,
    val regionId: Int,
    val postalCode: String
)
