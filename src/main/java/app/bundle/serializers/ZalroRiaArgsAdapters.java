package app.bundle.serializers;

import com.prirovan.app.presentation.dashboard.start.agreements.base.ZalroRiaArgs;

public abstract class ZalroRiaArgsAdapters {
    /**
     * Built once for ZalroRiaArgs and returned unchanged by every adapter() call.
     */
    private static final ZalroRiaArgsNavType adapter = new ZalroRiaArgsNavType(new app.navigation.parcel.ParcelableNavTypeSerializer(ZalroRiaArgs.class));

    public static final ZalroRiaArgsNavType adapter() {
        return adapter;
    }
}
