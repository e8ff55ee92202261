/*
 * A no-argument callback that keeps one m_2.a_2 and returns m_2.a_2.F applied to it.
 */
package Lm;

import kotlin.jvm.functions.Function0;

class k_2 implements Function0 {
    private final m_2.a_2 a;

    public k_2(m_2.a_2 receiver) {
        a = receiver;
    }

    @Override
    public Object invoke() {
        return m_2.a_2.F(a);
    }
}
