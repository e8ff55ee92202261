/*
 * Holds a single HelpDeskArgsNavType wrapping a ParcelableNavTypeSerializer for
 * HelpDeskArgs.class, created at class load and returned by adapter().
 */
package app.bundle.serializers;

import com.prirovan.app.presentation.dashboard.account.helpdesk.HelpDeskArgs;

public abstract class HelpDeskArgsAdapters {
    private static final HelpDeskArgsNavType adapter = new HelpDeskArgsNavType(new app.navigation.parcel.ParcelableNavTypeSerializer(HelpDeskArgs.class));

    public static final HelpDeskArgsNavType adapter() {
        return adapter;
    }
}
