/*
 * Walks the set's keys in link order by starting at a given key and following each node's next key
 * through the map.
 */
package app.collections.persistent

import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

/**
 * Iterator over a persistent hash set.
 *
 * @param T the type of elements contained in the set.
 */
public open class PersistentHashSetIterator<out T>(
    private var nextKey: T,
    private val map: Map<@UnsafeVariance T, PersistentHashSetNode>
) : Iterator<T> {

    /**
     * Counts the keys already returned.
     */
    private var index = 0

    private fun ensureHasNext() {
        if (!hasNext()) {
            throw NoSuchElementException()
        }
    }

    /**
     * The end is decided by comparing the count with the map size, so the unset key after the tail
     * is never looked up.
     */
    override fun hasNext(): Boolean =
        index < map.size

    override fun next(): T {
        ensureHasNext()
        val key = nextKey
        index++
        val node = map.get(key)
            ?: throw ConcurrentModificationException(
                "Hash code of an element (" + key + ") has changed after it was added to the persistent set."
            )
        nextKey = node.nextKey as T
        return key
    }
}
