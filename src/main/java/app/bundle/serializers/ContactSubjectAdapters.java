/*
 * Holds one ContactSubjectListNavType wrapping a ParcelableNavTypeSerializer for
 * CoreContactSubject.class; adapter() gives back that same object each time.
 */
package app.bundle.serializers;

import com.prirovan.core.data.CoreContactSubject;

public abstract class ContactSubjectAdapters {
    private static final ContactSubjectListNavType adapter = new ContactSubjectListNavType(new app.navigation.parcel.ParcelableNavTypeSerializer(CoreContactSubject.class));

    public static final ContactSubjectListNavType adapter() {
        return adapter;
    }
}
