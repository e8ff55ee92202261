/*
 * Converts between latitude/longitude and x/y in a square world of side worldSize using the
 * spherical Mercator formulas; toPixel and toLatLng are inverses of each other.
 */
package app.maps.geo;

import com.google.android.gms.maps.model.LatLng;

import com.google.maps.android.geometry.Point;

/* Spherical Mercator projection between coordinates and a square world of the given size. */
public class MercatorProjection {
    final double worldSize;

    public MercatorProjection(double worldSize) {
        this.worldSize = worldSize;
    }

    public LatLng toLatLng(Point point) {
        return new LatLng(90.0d - Math.toDegrees(Math.atan(Math.exp((-(0.5d - (point.y / this.worldSize))) * 2.0d * 3.141592653589793d)) * 2.0d), ((point.x / this.worldSize) - 0.5d) * 360.0d);
    }

    public PixelPoint toPixel(LatLng latLng) {
        double size = this.worldSize;
        double x = 0.5d + (latLng.longitude / 360.0d);
        double sin = Math.sin(Math.toRadians(latLng.latitude));
        // Example: latitude 0, longitude 0 gives sin 0 and log 1 = 0, so both coordinates are
        // worldSize/2; northern latitudes give smaller y.
        return new PixelPoint(x * size, (0.5d + ((Math.log((sin + 1.0d) / (1.0d - sin)) * 0.5d) / (-6.283185307179586d))) * size);
    }
}
