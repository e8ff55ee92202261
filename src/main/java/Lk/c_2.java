/*
 * Abstract base for a response object that is also a CoroutineScope. Its toString prints
 * "HttpResponse[" followed by e_2.d(this).q() and e(), so subclasses must make both calls work.
 */
package Lk;

import Ok.q_2;
import Ok.u_2;
import Ok.v_2;

import kotlinx.coroutines.CoroutineScope;

public abstract class c_2 implements q_2, CoroutineScope {

    public abstract Bk.a_2 n0();

    public abstract io.ktor.utils.io.f_2 b();

    public abstract Wk.b_2 c();

    public abstract Wk.b_2 d();

    public abstract v_2 e();

    public abstract u_2 f();

    @Override
    public String toString() {
        return "HttpResponse[" + e_2.d(this).q() + ", " + e() + "]";
    }
}
