/*
 * Constructs one CategoryProductsFiltersNavType, wrapping a ParcelableNavTypeSerializer given
 * CoreCategoryProductsFilters.class, when the class loads; every adapter() call returns it.
 */
package app.bundle.serializers;

import com.prirovan.core.data.CoreCategoryProductsFilters;

public abstract class CategoryProductsFiltersAdapters {
    private static final CategoryProductsFiltersNavType adapter = new CategoryProductsFiltersNavType(new app.navigation.parcel.ParcelableNavTypeSerializer(CoreCategoryProductsFilters.class));

    public static final CategoryProductsFiltersNavType adapter() {
        return adapter;
    }
}
