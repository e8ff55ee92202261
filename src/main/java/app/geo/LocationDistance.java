/*
 * Measures the distance between two coordinates by loading each into an Android Location and
 * converting the metres from distanceTo into kilometres.
 */
package app.geo;

import android.location.Location;

public final class LocationDistance implements DistanceCalculator {
    @Override
    public float distanceKm(double lat1, double lon1, double lat2, double lon2) {
        Location init1 = new Location("first");
        init1.setLatitude(lat1);
        init1.setLongitude(lon1);
        Location init2 = new Location("second");
        init2.setLatitude(lat2);
        init2.setLongitude(lon2);
        float distm = init1.distanceTo(init2);
        // Float division keeps the fraction, so 1500 m becomes 1.5 km.
        float distkm = distm / 1000;
        return distkm;
    }
}
