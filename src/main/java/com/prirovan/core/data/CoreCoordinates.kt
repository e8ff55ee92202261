/*
 * Holds a latitude/longitude pair that Moshi can serialize, Android can parcel, maps can use as a
 * LatLng, and that can be measured against another pair in kilometers. Equality and hashing both
 * compare values truncated to four decimal places, so very close points count as the same.
 */
package com.prirovan.core.data

import android.location.Location
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.squareup.moshi.JsonClass
import kotlin.math.pow

@JsonClass(generateAdapter = true)
class CoreCoordinates(val latitude: Double, val longitude: Double) : Parcelable {

    // Equal when both values match after truncation to four decimal places.
    private fun isApproximatelyEqual(first: Double, second: Double) =
        (first * 10f.pow(4)).toInt() == (second * 10f.pow(4)).toInt()

    /**
     * Calculate the approximate distance (in kilometers) from these coordinates to another point on the map.
     *
     * @param coordinates Another set of coordinates
     * @return The approximate distance in kilometers
     */
    fun distanceTo(coordinates: CoreCoordinates): Float {
        val firstLocation = Location("first")
        firstLocation.latitude = this.latitude
        firstLocation.longitude = this.longitude
        val secondLocation = Location("second")
        secondLocation.latitude = coordinates.latitude
        secondLocation.longitude = coordinates.longitude
        // Location.distanceTo returns meters, so dividing by 1000 gives kilometers.
        return firstLocation.distanceTo(secondLocation) / 1000
    }

    override fun equals(other: Any?): Boolean {
        return if (other is CoreCoordinates) {
            // Truncation, not rounding: 45.12349 and 45.12341 both become 451234 and match, while
            // 45.1235 and 45.1234 do not.
            isApproximatelyEqual(this.latitude, other.latitude) && isApproximatelyEqual(this.longitude, other.longitude)
        } else {
            false
        }
    }

    fun toLatLng(): LatLng = LatLng(latitude, longitude)

    override fun toString(): String = "$latitude,$longitude"

    override fun describeContents(): Int {
        return 0
    }

    override fun hashCode(): Int {
        // Uses the same truncation as equals, so coordinates that are equal also hash alike.
        var result = (latitude * 10f.pow(4)).toInt()
        result = 31 * result + (longitude * 10f.pow(4)).toInt()
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Latitude must be written before longitude to match the read order in createFromParcel.
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
    }

    class Creator : Parcelable.Creator<CoreCoordinates> {
        override fun createFromParcel(parcel: Parcel): CoreCoordinates {
            // Named arguments are evaluated in source order, so latitude reads the first double.
            return CoreCoordinates(
                latitude = parcel.readDouble(),
                longitude = parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<CoreCoordinates?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Exposes CREATOR as a static field, where the Android Parcelable machinery looks it up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CoreCoordinates> = Creator()
    }
}
