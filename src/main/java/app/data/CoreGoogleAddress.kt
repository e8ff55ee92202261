/*
 * Holds one address result: its coordinates together with the formatted address text.
 */
package app.data

import com.prirovan.core.data.CoreCoordinates

data class CoreGoogleAddress(
    val coordinates: CoreCoordinates,
    val formattedAddress: String
)
