package app.collections

/**
 * Nulls are skipped, so the collection only ever receives non-null elements.
 */
internal fun <T : Any> MutableCollection<in T>.addIfNotNull(element: T?) {
    if (element != null) add(element)
}

/**
 * Computes a hash map's capacity for the given [size]:
 * `size + size / 3 + 1` if `size >= 3`, otherwise 3.
 */
private fun computeCapacity(size: Int): Int =
    if (size >= 3) size + size / 3 + 1
    else 3

/**
 * Converts given [ArrayList] to a read-only list.
 *
 * The returned list is either an immutable empty list if the argument is empty,
 * a singleton list if the argument has one element, or the argument itself otherwise.
 */
@PublishedApi
internal fun <T> optimizeReadOnlyList(list: ArrayList<T>): List<T> {
    // Lists of size 0 or 1 are replaced by new immutable lists, so only lists of two or more
    // elements are returned as the argument itself, trimmed.
    return when (list.size) {
        0 -> emptyList()
        1 -> listOf(list.first())
        else -> { (list as ArrayList<T?>).trimToSize(); list }
    }
}

/**
 * Maps every element to its index; a repeated element keeps the index of its last occurrence.
 */
internal fun <T> Iterable<T>.associateWithIndex(): Map<T, Int> {
    val result = LinkedHashMap<T, Int>()
    for ((index, element) in this.withIndex()) {
        // put replaces an earlier value without moving its entry, so [a, b, a] gives {a=2, b=1}:
        // order of first occurrence, index of last.
        result.put(element, index)
    }
    return result
}

/**
 * Creates a new HashMap instance sized for [capacity] elements.
 */
public fun <K, V> newHashMapWithCapacity(capacity: Int): HashMap<K, V> =
    HashMap(computeCapacity(capacity))

/**
 * Creates a new HashSet instance sized for [capacity] elements.
 */
public fun <T> newHashSetWithCapacity(capacity: Int): HashSet<T> =
    HashSet(computeCapacity(capacity))

/**
 * Creates a new LinkedHashSet instance sized for [capacity] elements.
 */
public fun <T> newLinkedHashSetWithCapacity(capacity: Int): LinkedHashSet<T> =
    LinkedHashSet(computeCapacity(capacity))
