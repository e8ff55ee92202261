package Lm;

/**
 * Implementers must supply the four getters here plus everything from Xl.m_2 and Xl.C_2.
 */
public interface t_2 extends Xl.m_2, Xl.C_2 {
    tm.g_2 H();

    tm.c_2 K();

    s_2 L();

    kotlin.reflect.jvm.internal.impl.protobuf.n_2 i0();
}
