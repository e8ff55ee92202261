/*
 * Base for wrapper types that forward every query to an abstract delegate. Refinement alone does
 * not just forward: it refines the delegate and rewraps it through replaceDelegate, so the result
 * keeps the subclass's wrapper.
 */
package app.types

import Gm.k_2
import Nm.M0_2
import Nm.d0_2
import Nm.r0_2
import Nm.v0_2
import Om.g_2

/** Тип-обёртка, делегирующая все обязанности [delegate]. */
abstract class DelegatingSimpleType : d0_2() {

    /** Внутренний базовый тип. */
    protected abstract val delegate: d0_2

    /** Создаёт новую обёртку вокруг [delegate]. */
    abstract fun replaceDelegate(delegate: d0_2): DelegatingSimpleType

    /**
     * X0 routes to U0, so both refinement entry points give the same wrapped result.
     */
    override fun X0(kotlinTypeRefiner: g_2): M0_2 = U0(kotlinTypeRefiner)

    /**
     * The cast requires the refined delegate to be a d0_2 again; any other result throws
     * ClassCastException.
     */
    override fun U0(kotlinTypeRefiner: g_2): d0_2 =
        replaceDelegate(kotlinTypeRefiner.h_5(delegate) as d0_2)

    override fun Q0() = delegate.Q0()

    override fun R0(): r0_2 = delegate.R0()

    override fun S0(): v0_2 = delegate.S0()

    override fun T0(): Boolean = delegate.T0()

    override fun p(): k_2 = delegate.p()
}
