/*
 * Copies a query map and changes only how its entries are iterated: null keys or values are
 * rejected, and list elements become separate pairs. Other map methods, such as get and size,
 * still see the unflattened values.
 */
package com.weltetro.product.helpers

import java.util.AbstractMap
import java.util.HashMap
import java.util.HashSet

class ProxyRetrofitQueryMap(m: MutableMap<String, Any?>) : HashMap<String, Any?>(m) {
    // Expands list values into one entry per non-null element
    override val entries: MutableSet<MutableMap.MutableEntry<String, Any?>> get() {
        // A new set is built on every access, so edits to it never reach the map. It also merges
        // equal pairs: for example, {tag: [a, null, a, b]} yields (tag, a) and (tag, b), and an
        // empty list yields nothing.
        val pairs = HashSet<MutableMap.MutableEntry<String, Any?>>()
        super.entries.forEach {
            val key: String? = it.key
            if (key == null) {
                throw IllegalArgumentException("Query map contained null key.")
            }
            when (val value = it.value) {
                null -> {
                    throw IllegalArgumentException("Query map contained null value for key '$key'.")
                }
                is List<*> -> {
                    value.forEach {
                        if (it != null) {
                            pairs += AbstractMap.SimpleEntry<String, Any?>(key, it)
                        }
                    }
                }
                else -> pairs += AbstractMap.SimpleEntry<String, Any?>(key, value)
            }
        }
        return pairs
    }
}
