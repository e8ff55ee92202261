/*
 * A no-argument callback that keeps one m_2 and returns m_2.b_2.M applied to it.
 */
package Lm;

import kotlin.jvm.functions.Function0;

class n_2 implements Function0 {
    private final m_2 a;

    public n_2(m_2 receiver) {
        this.a = receiver;
    }

    @Override
    public Object invoke() {
        return m_2.b_2.M(a);
    }
}
