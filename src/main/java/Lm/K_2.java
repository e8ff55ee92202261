/*
 * Captures a w_2.c_2 and a w_2 at construction; each invocation returns w_2.c_2.p called with
 * both, receiver first.
 */
package Lm;

import kotlin.jvm.functions.Function0;

class K_2 implements Function0 {
    private final w_2.c_2 a;
    private final w_2 b;

    public K_2(w_2.c_2 receiver, w_2 argument) {
        this.a = receiver;
        this.b = argument;
    }

    @Override
    public Object invoke() {
        return w_2.c_2.p(a, b);
    }
}
