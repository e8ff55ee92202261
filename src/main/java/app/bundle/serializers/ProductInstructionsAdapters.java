/*
 * Holds a single ProductInstructionsSerializer wrapping a ParcelableNavTypeSerializer for
 * CoreProductInstructions.class; adapter() returns that same object on every call.
 */
package app.bundle.serializers;

import com.prirovan.core.data.CoreProductInstructions;

public abstract class ProductInstructionsAdapters {
    private static final ProductInstructionsSerializer adapter = new ProductInstructionsSerializer(new app.navigation.parcel.ParcelableNavTypeSerializer(CoreProductInstructions.class));

    public static final ProductInstructionsSerializer adapter() {
        return adapter;
    }
}
