/*
 * Constructs one ProductSizeTableSectionListSerializer, wrapping a ParcelableNavTypeSerializer
 * given CoreProductSizeTableSection.class, when the class loads; every adapter() call returns that
 * shared instance.
 */
package app.bundle.serializers;

import com.prirovan.core.data.CoreProductSizeTableSection;

public abstract class ProductSizeTableSectionAdapters {
    private static final ProductSizeTableSectionListSerializer adapter = new ProductSizeTableSectionListSerializer(new app.navigation.parcel.ParcelableNavTypeSerializer(CoreProductSizeTableSection.class));

    public static final ProductSizeTableSectionListSerializer adapter() {
        return adapter;
    }
}
