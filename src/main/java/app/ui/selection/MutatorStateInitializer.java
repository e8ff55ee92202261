/*
 * A singleton zero-argument function that returns a new ChipDefaults, built from 0L, null, 3 and
 * null, on each invoke. MutatorDefaults passes it to o1.u_2.c.
 */
package app.ui.selection;

import Jl.t_2;

import kotlin.jvm.functions.Function0;

final class MutatorStateInitializer extends t_2 implements Function0 {

    public static final MutatorStateInitializer instance = new MutatorStateInitializer();

    MutatorStateInitializer() {
        super(0);
    }

    @Override
    public final ChipDefaults invoke() {
        return new ChipDefaults(0L, null, 3, null);
    }
}
