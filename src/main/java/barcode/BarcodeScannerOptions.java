/*
 * Immutable scanner settings made by the nested Builder: a format bitmask, an auto-zoom flag and
 * an executor. The same three values drive equals and hashCode, so two options built with the same
 * settings compare equal.
 */
package barcode;

import java.util.concurrent.Executor;

import util.EqualityUtils;

public class BarcodeScannerOptions {
    private final int formats;
    private final Executor executor;
    private final boolean autoZoom;

    /**
     * Only formats, autoZoom and executor are stored; the hook and modifier arguments are accepted
     * but dropped.
     */
    BarcodeScannerOptions(int formats,
                          boolean autoZoom,
                          Executor executor,
                          PillIconUpdater hook,
                          Modifier2 modifier) {
        this.formats = formats;
        this.autoZoom = autoZoom;
        this.executor = executor;
    }

    public final int getFormats() {
        return formats;
    }

    // The hook passed to the constructor is not kept.
    public final PillIconUpdater getHook() {
        return null;
    }

    public final Executor getExecutor() {
        return executor;
    }

    public final boolean isAutoZoom() {
        return autoZoom;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof BarcodeScannerOptions)) {
            return false;
        } else {
            BarcodeScannerOptions options = (BarcodeScannerOptions) other;
            // Executors are compared through EqualityUtils.equal rather than ==, so two options
            // holding the same executor instance match.
            return this.formats == options.formats && this.autoZoom == options.autoZoom && EqualityUtils.equal(this.executor, options.executor) && EqualityUtils.equal(null, null);
        }
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, keeping equal options on equal hash codes.
        return EqualityUtils.hash(this.formats, this.autoZoom, this.executor, null);
    }

    public static class Builder {
        /**
         * Starts at 0, so building without addFormats yields an empty format mask; autoZoom and
         * executor start at false and null.
         */
        private int formats = 0;
        private boolean autoZoom;
        private Executor executor;

        public BarcodeScannerOptions build() {
            // Hook and modifier are always passed as null here, so every built options object
            // reports a null hook.
            return new BarcodeScannerOptions(
                    this.formats,
                    this.autoZoom,
                    this.executor,
                    null,
                    (Modifier2) null
            );
        }

        /**
         * The first argument overwrites any earlier mask and the rest are ORed in, so each call
         * replaces the previous one: addFormats(1, 2, 4) gives 7, and a later addFormats(8) leaves
         * 8.
         */
        public Builder addFormats(int format, int... moreFormats) {
            this.formats = format;
            // An explicit null varargs array is skipped, leaving only the first format.
            if (moreFormats != null) {
                int i = 0;

                for (int length = moreFormats.length; i < length; ++i) {
                    int value = moreFormats[i];
                    this.formats = value | this.formats;
                }
            }

            return this;
        }
    }
}
