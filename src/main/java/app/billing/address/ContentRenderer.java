/*
 * Renders a loader container as composable content, or skips to the group end when recomposition
 * allows it.
 */
package app.billing.address;

import lambdas.ComposableContent;

import kotlin.Unit;

import app.checkbox.LoaderKt;

import runtime.Composer;

final class ContentRenderer implements ComposableContent {
    public final void render(String error, Composer composer, int changed) {
        // skip when the inputs are unchanged and the composer allows skipping
        if ((changed & 0x51) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Runs when changed & 0x51 is not 16 or the composer will not skip; for example,
            // changed 17 masks to 17, so the loader is always drawn.
            LoaderKt.LoaderContainer(null, 0.0F, composer, 0, 3);
        }
    }

    @Override
    public Object invoke(Object p0, Object p1, Object p2) {
        render((String) p0, (Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }

    public static final ContentRenderer instance = new ContentRenderer();
}
