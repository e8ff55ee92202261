/*
 * A no-argument callback that keeps one m_2.a_2 and returns m_2.a_2.J applied to it.
 */
package Lm;

import kotlin.jvm.functions.Function0;

class l_2 implements Function0 {
    private final m_2.a_2 a;

    public l_2(m_2.a_2 receiver) {
        a = receiver;
    }

    @Override
    public Object invoke() {
        return m_2.a_2.J(a);
    }
}
