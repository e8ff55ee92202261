/*
 * Builds one ProductDetailsSerializer over a ParcelableNavTypeSerializer given
 * CoreProductDetails.class at class load; adapter() hands back that instance.
 */
package app.bundle.serializers;

import com.prirovan.core.data.CoreProductDetails;

public abstract class ProductDetailsAdapters {
    private static final ProductDetailsSerializer adapter = new ProductDetailsSerializer(new app.navigation.parcel.ParcelableNavTypeSerializer(CoreProductDetails.class));

    public static final ProductDetailsSerializer adapter() {
        return adapter;
    }
}
