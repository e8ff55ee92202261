/*
 * Supplies random numbers from the current thread's ThreadLocalRandom, so each thread draws from
 * its own generator.
 */
package app.random

import java.util.concurrent.ThreadLocalRandom
import kotlin.random.a_2

/**
 * Источник случайности на базе [ThreadLocalRandom].
 */
class ThreadLocalRandomSource : a_2() {
    /**
     * The range is half-open; ThreadLocalRandom throws IllegalArgumentException unless
     * fromInclusive < untilExclusive, e.g. for (5, 5).
     */
    override fun e(fromInclusive: Int, untilExclusive: Int): Int {
        return ThreadLocalRandom.current().nextInt(fromInclusive, untilExclusive)
    }

    /** Базовый JVM-генератор. */
    override fun f(): java.util.Random {
        return ThreadLocalRandom.current()
    }
}
