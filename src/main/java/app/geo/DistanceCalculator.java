/*
 * Declares one operation: the distance between two latitude/longitude points, as a float.
 */
package app.geo;

public interface DistanceCalculator {

    float distanceKm(double lat1, double lon1, double lat2, double lon2);

}
