/*
 * A two-argument function object that renders a preview. invoke casts its arguments to a composer
 * and an int and hands them to render, which either skips through composer.K() or passes a
 * one-element F0_2 array and NavBarPreviews' top-bar content to u_2.a.
 */
package app.dashboard;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import o1.F0_2;
import o1.l_2;
import o1.u_2;

final class BottomBarPreview implements Function2 {

    public static final BottomBarPreview instance = new BottomBarPreview();

    BottomBarPreview() {
    }

    /**
     * The test keeps bits 0, 1 and 3 of i. For example, i = 2 gives 2 & 11 = 2 and may skip, while
     * i = 3 or i = 10 always renders.
     */
    public final void render(l_2 composer, int i) {
        // Skip when nothing changed and the composer allows skipping.
        if ((i & 11) == 2 && composer.k()) {
            composer.K();
        } else {
            u_2.a(
                    new F0_2[]{
                            sn.a_2.f()
                                    .c(Jn.b_2.a.a().get())
                    },
                    NavBarPreviews.instance.getTopBarContent(), composer, 56);
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The second argument is unboxed through Number, so any boxed numeric type works. An
        // argument of another type throws ClassCastException.
        render((l_2) obj, ((Number) obj2).intValue());
        return Unit.a;
    }
}
