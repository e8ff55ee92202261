/*
 * A no-argument callback that keeps one m_2 and returns m_2.Z0 of it.
 */
package Lm;

import kotlin.jvm.functions.Function0;

class i_2 implements Function0 {
    private final m_2 a;

    public i_2(m_2 receiver) {
        this.a = receiver;
    }

    @Override
    public Object invoke() {
        return m_2.Z0(a);
    }
}
