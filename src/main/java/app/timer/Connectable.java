/*
 * Declares a connect/isConnected contract and exposes, through the DEFAULT constant, a singleton
 * whose createState returns a new ExpirationTimer on every call.
 */
package app.timer;

public interface Connectable {
    Default DEFAULT = Default.INSTANCE;

    void connect();

    boolean isConnected();

    public static final class Default {
        static final Default INSTANCE = new Default();

        private Default() {
        }

        public final ExpirationTimer createState() {
            ExpirationTimer timer = new ExpirationTimer();
            return timer;
        }
    }
}
