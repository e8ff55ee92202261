/*
 * Keeps one S_2 and, on each invocation, returns S_2.S0 applied to it.
 */
package Lm;

import kotlin.jvm.functions.Function0;

class Q_2 implements Function0 {
    private final S_2 a;

    public Q_2(S_2 receiver) {
        this.a = receiver;
    }

    @Override
    public Object invoke() {
        return S_2.S0(a);
    }
}
