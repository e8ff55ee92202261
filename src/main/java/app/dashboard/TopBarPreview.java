package app.dashboard;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import o1.l_2;

final class TopBarPreview implements Function2 {

    public static final TopBarPreview instance = new TopBarPreview();

    TopBarPreview() {
    }

    /**
     * Example: i = 2 gives 2 & 11 = 2, so it may skip; i = 3 gives 3, so it renders.
     */
    public final void render(l_2 composer, int i) {
        // Skip when nothing changed and the composer allows skipping.
        if ((i & 11) == 2 && composer.k()) {
            composer.K();
        } else {
            DashboardNavHostKt.DashboardNavHost(null, composer, 0, 1);
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        render((l_2) obj, ((Number) obj2).intValue());
        return Unit.a;
    }
}
