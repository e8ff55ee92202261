package app.core

/**
 * Analytics parameter maps: a mutable map of the given pairs, in their order.
 */
fun <K, V> mutableParamsOf(vararg pairs: Pair<K, V>): MutableMap<K, V> = mutableMapOf(*pairs)

/**
 * Puts the pair into this map when there is one; a null pair leaves the map as it is.
 */
fun <K, V> MutableMap<K, V>.plus(pair: Pair<K, V>?): MutableMap<K, V> = apply {
    pair?.let { put(it.first, it.second) }
}
