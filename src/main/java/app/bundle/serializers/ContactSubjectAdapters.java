package app.bundle.serializers;

import com.prirovan.core.data.CoreContactSubject;

public abstract class ContactSubjectAdapters {
    /**
     * List nav type over CoreContactSubject, built once and returned each call.
     */
    private static final ContactSubjectListNavType adapter = new ContactSubjectListNavType(new lk.a_2(CoreContactSubject.class));

    public static final ContactSubjectListNavType adapter() {
        return adapter;
    }
}
