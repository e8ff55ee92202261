/*
 * Passes an InflateRequest through a chain of FactoryInstaller interceptors and returns the
 * InflateResult.
 */
package app.ui.factory

import inflation.DefaultInterceptor
import inflation.PriorityComparator
import inflation.RealInterceptorChain

class ViewPump private constructor(
    private val interceptors: List<FactoryInstaller>,
    val allowRetries: Boolean,
    val allowCache: Boolean,
    val debuggable: Boolean
) {
    /**
     * Holds the registered interceptors in add order followed by one PriorityComparator, which is
     * therefore always last in the chain.
     */
    private val sortedInterceptors: List<FactoryInstaller> =
        (interceptors + PriorityComparator()).toMutableList()

    fun execute(originalRequest: InflateRequest): InflateResult {
        // The chain starts at index 0, the first added interceptor; a fresh chain is built for
        // each call.
        return RealInterceptorChain(sortedInterceptors, 0, originalRequest).proceed(originalRequest)
    }

    class Builder {
        private val interceptors: MutableList<FactoryInstaller> = mutableListOf()
        private var allowRetries = true
        private var allowCache = true
        private var enableDebugLogging = false

        fun addInterceptor(interceptor: FactoryInstaller): Builder {
            interceptors.add(interceptor)
            return this
        }

        /**
         * build copies the list, so interceptors added afterwards do not change a pump already
         * built; the flags keep their defaults, retries and cache on, debug off.
         */
        fun build(): ViewPump {
            return ViewPump(
                interceptors.toList(),
                allowRetries,
                allowCache,
                enableDebugLogging
            )
        }
    }

    companion object {
        fun builder() = Builder()

        private val defaultInterceptors: DefaultInterceptor by lazy { DefaultInterceptor() }
    }
}
