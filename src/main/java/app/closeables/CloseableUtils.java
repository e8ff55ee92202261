/*
 * Closes an AutoCloseable so that a close failure does not replace an earlier error. A null
 * resource is skipped. With no cause, a close failure propagates. With a cause, the close failure
 * is attached to that cause as suppressed.
 */
package app.closeables;

import kotlin.ExceptionsKt;

public abstract class CloseableUtils {
    public static final void closeSuppressed(AutoCloseable closeable, Throwable cause) {
        try {
            if (closeable == null) {
                return;
            }
            if (cause == null) {
                closeable.close();
                return;
            }
            try {
                closeable.close();
            } catch (Throwable closeError) {
                ExceptionsKt.addSuppressed(cause, closeError);
            }
        } catch (Throwable thrown) {
            // Rethrows the throwable unchanged, checked ones included, with no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
