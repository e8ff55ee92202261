/*
 * Keeps an m_2 and an rm.g_2 and, when invoked, returns m_2.c_2.g called with both, the m_2 first.
 */
package Lm;

import kotlin.jvm.functions.Function0;

class q_2 implements Function0 {
    private final m_2 a;
    private final rm.g_2 b;

    public q_2(m_2 receiver, rm.g_2 argument) {
        this.a = receiver;
        this.b = argument;
    }

    @Override
    public Object invoke() {
        return m_2.c_2.g(a, b);
    }
}
