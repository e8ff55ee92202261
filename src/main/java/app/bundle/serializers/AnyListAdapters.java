/*
 * Holds a single LocalDateNavType backed by a SerializableNavTypeSerializer, returned by every
 * adapter() call.
 */
package app.bundle.serializers;

public abstract class AnyListAdapters {
    private static final LocalDateNavType adapter = new LocalDateNavType(new app.navigation.parcel.SerializableNavTypeSerializer());

    public static final LocalDateNavType adapter() {
        return adapter;
    }
}
