package app.maps.geo;

import ea.b_2;

/**
 * Pixel position returned by MercatorProjection.toPixel; both coordinates go straight to b_2.
 */
public class PixelPoint extends b_2 {
    public PixelPoint(double x, double y) {
        super(x, y);
    }
}
