/*
 * Keeps one ResolveInfoListSerializer built on a ParcelableNavTypeSerializer for the Android
 * ResolveInfo class, returned by every adapter() call.
 */
package app.bundle.serializers;

import android.content.pm.ResolveInfo;

public abstract class ResolveInfoAdapters {
    private static final ResolveInfoListSerializer adapter = new ResolveInfoListSerializer(new app.navigation.parcel.ParcelableNavTypeSerializer(ResolveInfo.class));

    public static final ResolveInfoListSerializer adapter() {
        return adapter;
    }
}
