/*
 * Supplies a new BrandIdBarcodeStyle built from 24 and 16 on each call.
 */
package app.barcode;

public abstract class NavDefaults {
    public static final BrandIdBarcodeStyle defaultShape() {
        return new BrandIdBarcodeStyle(m2.h_2.r(24), m2.h_2.r(16), null);
    }
}
