/*
 * Renders a FillBox with default arguments when composed, and serves as the body wrapped by
 * ComposableSingletons.lambda1.
 */
package app.checkbox;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui.layout.FillBoxKt;

final class PreviewContent implements Function2 {
    public static final PreviewContent INSTANCE = new PreviewContent();

    public void renderContent(Composer composer, int i) {
        // Skips recomposition when nothing changed and the composer allows skipping.
        if ((i & 11) != 2 || !composer.getSkipping()) {
            FillBoxKt.FillBox(0L, 0.0f, composer, 0, 3);
        } else {
            composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        renderContent((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }
}
