/*
 * One-argument callback that casts its input to wm.f_2, throwing ClassCastException otherwise, and
 * returns w_2.c_2.t(a, input).
 */
package Lm;

import kotlin.jvm.functions.Function1;

class J_2 implements Function1 {
    private final w_2.c_2 a;

    public J_2(w_2.c_2 receiver) {
        this.a = receiver;
    }

    @Override
    public Object invoke(Object value) {
        return w_2.c_2.t(a, (wm.f_2) value);
    }
}
