/*
 * Supplies the body of the shared composable lambda. The generic invoke unboxes the Composer and
 * the change flags, and the typed invoke then either skips to the group end or draws the surface.
 */
package app.media;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ContentLambda
        implements Function2 {
    public static final ContentLambda INSTANCE = new ContentLambda();

    ContentLambda() {
    }

    @Override
    public Object invoke(Object p1, Object n) {
        // The flags arrive boxed and are read through Number, so a first argument that is not a
        // Composer, or a second that is not a Number, throws ClassCastException.
        this.invoke((Composer) p1, ((Number) n).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int n) {
        // Nothing changed and skipping is allowed: reuse the previous composition.
        if ((n & 0xB) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            SurfaceKt.INSTANCE.surface(null, 0.0f, 0L, composer, 3072, 7);
        }
    }
}
