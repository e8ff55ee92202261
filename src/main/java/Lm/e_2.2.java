/*
 * A no-argument callback that keeps one m_2 and returns m_2.h1 of it.
 */
package Lm;

import kotlin.jvm.functions.Function0;

class e_2 implements Function0 {
    private final m_2 a;

    public e_2(m_2 receiver) {
        this.a = receiver;
    }

    @Override
    public Object invoke() {
        return m_2.h1(a);
    }
}
