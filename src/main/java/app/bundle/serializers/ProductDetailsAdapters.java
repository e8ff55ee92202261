package app.bundle.serializers;

import com.prirovan.core.data.CoreProductDetails;

public abstract class ProductDetailsAdapters {
    /**
     * Single ProductDetailsSerializer, created when the class loads and never replaced.
     */
    private static final ProductDetailsSerializer adapter = new ProductDetailsSerializer(new lk.a_2(CoreProductDetails.class));

    public static final ProductDetailsSerializer adapter() {
        return adapter;
    }
}
