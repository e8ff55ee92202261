/*
 * A no-argument callback that keeps one m_2.c_2 and returns m_2.c_2.h applied to it.
 */
package Lm;

import kotlin.jvm.functions.Function0;

class p_2 implements Function0 {
    private final m_2.c_2 a;

    public p_2(m_2.c_2 receiver) {
        this.a = receiver;
    }

    @Override
    public Object invoke() {
        return m_2.c_2.h(a);
    }
}
