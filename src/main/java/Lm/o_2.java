/*
 * Captures an m_2.c_2 and an m_2. For each input, which is cast to wm.f_2, it returns m_2.c_2.f
 * called with all three in that order.
 */
package Lm;

import kotlin.jvm.functions.Function1;

class o_2 implements Function1 {
    private final m_2.c_2 a;
    private final m_2 b;

    public o_2(m_2.c_2 receiver, m_2 argument) {
        this.a = receiver;
        this.b = argument;
    }

    @Override
    public Object invoke(Object value) {
        return m_2.c_2.f(a, b, (wm.f_2) value);
    }
}
