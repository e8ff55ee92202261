/*
 * Builds one LocalDateListNavType on a SerializableNavTypeSerializer at class load; adapter()
 * always returns that instance.
 */
package app.bundle.serializers;

public abstract class AnyAdapters {
    private static final LocalDateListNavType adapter = new LocalDateListNavType(new app.navigation.parcel.SerializableNavTypeSerializer());

    public static final LocalDateListNavType adapter() {
        return adapter;
    }
}
