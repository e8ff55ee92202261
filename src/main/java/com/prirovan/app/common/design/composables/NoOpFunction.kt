/*
 * Accepts any value, ignores it and always returns null.
 */
package com.prirovan.app.common.design.composables

internal object NoOpFunction : (Any?) -> Nothing? {
    override fun invoke(value: Any?): Nothing? {
        return null
    }
}
