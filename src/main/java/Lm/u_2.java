/*
 * Wraps another Function0 and, when invoked, returns w_2.k applied to that wrapped function.
 */
package Lm;

import kotlin.jvm.functions.Function0;

class u_2 implements Function0 {
    private final Function0 a;

    public u_2(Function0 function) {
        this.a = function;
    }

    @Override
    public Object invoke() {
        return w_2.k(a);
    }
}
