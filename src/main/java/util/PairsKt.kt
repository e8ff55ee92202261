package util

/**
 * Builds a mutable map from the given pairs, in order; null pairs (optional params) are skipped.
 */
fun <K, V> pairsToMap(vararg pairs: Pair<K, V>?): MutableMap<K, V> =
    pairs.filterNotNull().toMap(LinkedHashMap())

/**
 * Puts the non-null pairs into this map and returns it.
 */
fun <K, V> MutableMap<K, V>.putAllPairs(vararg pairs: Pair<K, V>?): MutableMap<K, V> = apply {
    putAll(pairsToMap(*pairs))
}
