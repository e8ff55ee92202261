/*
 * Builds a single ContactSectionNavType on a ParcelableNavTypeSerializer for
 * CoreContactSection.class and returns it from each adapter() call.
 */
package app.bundle.serializers;

import com.prirovan.core.data.CoreContactSection;

public abstract class ContactSectionAdapters {
    private static final ContactSectionNavType adapter = new ContactSectionNavType(new app.navigation.parcel.ParcelableNavTypeSerializer(CoreContactSection.class));

    public static final ContactSectionNavType adapter() {
        return adapter;
    }
}
