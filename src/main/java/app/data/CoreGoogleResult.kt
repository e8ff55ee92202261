/*
 * Wraps a lookup status with its list of addresses and gives quick access to the first match.
 */
package app.data

import com.prirovan.core.data.CoreCoordinates
import com.prirovan.core.data.CoreGoogleStatus

data class CoreGoogleResult(
    val status: CoreGoogleStatus,
    val result: List<CoreGoogleAddress>
) {
    /**
     * Throws on an empty list, so check hasResults first.
     */
    val firstCoordinates: CoreCoordinates get() = result.first().coordinates
    /**
     * Computed once at construction, not on each read.
     */
    val hasResults: Boolean = result.isNotEmpty()
}
