/*
 * An interface for magnifier factories, whose shared Companion picks the implementation. create
 * throws UnsupportedOperationException when MagnifierSupport.isSupported reports false. Otherwise
 * it returns MagnifierFactoryApi28.instance on SDK 28 exactly and MagnifierFactoryApi29.instance
 * on every other supported level.
 */
package app.ui.selection;

import android.os.Build;
import android.view.View;

public interface MagnifierFactory {
    Companion companion = Companion.instance;

    public static final class Companion {
        static final Companion instance = new Companion();

        private Companion() {
        }

        public final MagnifierFactory create() {
            if (!MagnifierSupport.isSupported(0, 1, null)) {
                throw new UnsupportedOperationException("Magnifier is only supported on API level 28 and higher.");
            }
            return Build.VERSION.SDK_INT == 28 ? MagnifierFactoryApi28.instance : MagnifierFactoryApi29.instance;
        }
    }

    MagnifierHandle createMagnifier(MagnifierSpec spec, View view, m2.e_2 density, float zoom);

    boolean isSupported();
}
