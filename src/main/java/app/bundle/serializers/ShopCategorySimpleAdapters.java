package app.bundle.serializers;

import com.prirovan.core.data.CoreShopCategorySimple;

public abstract class ShopCategorySimpleAdapters {
    /**
     * Created once at class load; adapter() always returns this instance.
     */
    private static final ShopCategorySimpleNavType adapter = new ShopCategorySimpleNavType(new lk.a_2(CoreShopCategorySimple.class));

    public static final ShopCategorySimpleNavType adapter() {
        return adapter;
    }
}
