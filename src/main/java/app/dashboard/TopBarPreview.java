/*
 * A two-argument function object that renders DashboardNavHost with a null first argument and a
 * trailing 1. When the change bits and composer.getSkipping() allow skipping, it calls
 * skipToGroupEnd instead. invoke casts and unboxes its arguments and returns Unit.
 */
package app.dashboard;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

final class TopBarPreview implements Function2 {

    public static final TopBarPreview instance = new TopBarPreview();

    TopBarPreview() {
    }

    public final void render(Composer composer, int i) {
        // Skip when nothing changed and the composer allows skipping.
        if ((i & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            DashboardNavHostKt.DashboardNavHost(null, composer, 0, 1);
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        render((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
