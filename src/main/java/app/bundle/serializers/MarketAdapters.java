/*
 * Creates one MarketNavType on a ParcelableNavTypeSerializer for CoreMarket.class; adapter()
 * returns it every time.
 */
package app.bundle.serializers;

import com.prirovan.core.data.CoreMarket;

public abstract class MarketAdapters {
    private static final MarketNavType adapter = new MarketNavType(new app.navigation.parcel.ParcelableNavTypeSerializer(CoreMarket.class));

    public static final MarketNavType adapter() {
        return adapter;
    }
}
