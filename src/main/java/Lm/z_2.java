/*
 * A no-argument callback that keeps one w_2.b_2 and returns w_2.b_2.t applied to it.
 */
package Lm;

import kotlin.jvm.functions.Function0;

class z_2 implements Function0 {
    private final w_2.b_2 a;

    public z_2(w_2.b_2 receiver) {
        this.a = receiver;
    }

    @Override
    public Object invoke() {
        return w_2.b_2.t(a);
    }
}
