/*
 * Builds one GalleryMediaTypeListNavType over a ParcelableNavTypeSerializer for UrlTarget.class
 * and returns it from each adapter() call.
 */
package app.bundle.serializers;

import app.media.UrlTarget;

public abstract class UrlTargetAdapters {
    private static final GalleryMediaTypeListNavType adapter = new GalleryMediaTypeListNavType(new app.navigation.parcel.ParcelableNavTypeSerializer(UrlTarget.class));

    public static final GalleryMediaTypeListNavType adapter() {
        return adapter;
    }
}
