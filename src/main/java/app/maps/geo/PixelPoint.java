package app.maps.geo;

import com.google.maps.android.geometry.Point;

/**
 * Pixel position returned by MercatorProjection.toPixel; both coordinates go straight to Point.
 */
public class PixelPoint extends Point {
    public PixelPoint(double x, double y) {
        super(x, y);
    }
}
