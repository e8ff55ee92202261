/*
 * Captures a w_2.b_2 and a w_2 at construction; each invocation returns w_2.b_2.D called with
 * both, receiver first.
 */
package Lm;

import kotlin.jvm.functions.Function0;

class F_2 implements Function0 {
    private final w_2.b_2 a;
    private final w_2 b;

    public F_2(w_2.b_2 receiver, w_2 argument) {
        this.a = receiver;
        b = argument;
    }

    @Override
    public Object invoke() {
        return w_2.b_2.D(a, b);
    }
}
