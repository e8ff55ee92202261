/*
 * Gives static access to the app component, returning the registry's INSTANCE.
 */
package app;

public abstract class AppComponents {
    public static final AppComponent getComponent() {
        return ComponentRegistry.INSTANCE;
    }
}
