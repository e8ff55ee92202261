/*
 * Captures a list by reference and, on each invocation, returns m_2.a_2.B applied to that list.
 */
package Lm;

import java.util.List;

import kotlin.jvm.functions.Function0;

class j_2 implements Function0 {
    private final List a;

    public j_2(List list) {
        this.a = list;
    }

    @Override
    public Object invoke() {
        return m_2.a_2.B(a);
    }
}
