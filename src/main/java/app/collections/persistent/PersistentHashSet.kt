/*
 * An insertion-ordered immutable set stored in a persistent hash map whose values are nodes
 * holding the previous and next key, forming a doubly linked list. The set also records the first
 * and last keys, with Placeholder.UNSET for both when empty. Adding appends at the tail and
 * removing splices the neighbours together. Changed sets are returned as new instances and the
 * receiver's fields are never reassigned. Iteration starts at first and follows next links.
 */
package app.collections.persistent

import immutable.PersistentSet
import immutablemap.PersistentHashMap
import markers.Placeholder

public class PersistentHashSet<E>(
    private val first: Any?,
    private val last: Any?,
    private val hashMap: PersistentHashMap<E, PersistentHashSetNode>
) : AbstractSet<E>(), PersistentSet<E> {

    public companion object {
        private val EMPTY = PersistentHashSet<Nothing>(
            Placeholder.UNSET, Placeholder.UNSET, PersistentHashMap.empty()
        )
        public fun <E> empty(): PersistentSet<E> = EMPTY
    }

    /**
     * An element already present returns the same instance, so it keeps its original position in
     * the order.
     */
    override fun add(element: E): PersistentSet<E> {
        if (hashMap.containsKey(element)) {
            return this
        } else if (isEmpty()) {
            return PersistentHashSet(
                first = element,
                last = element,
                hashMap = hashMap.put(element, PersistentHashSetNode())
            )
        } else {
            // Only reached when the set is non-empty, so last holds a real element here. The old
            // tail's node gains a next link to the new element, and the new node points back to
            // it.
            val last = last as E
            val map = hashMap
                .put(last, hashMap.get(last)!!.withNext(element))
                .put(element, PersistentHashSetNode(prevKey = last))
            return PersistentHashSet(
                first = first,
                last = element,
                hashMap = map
            )
        }
    }

    override fun remove(element: E): PersistentSet<E> {
        val node = hashMap.get(element) ?: return this
        // Neighbour lookups below use the map after removal, which is fine because a neighbour is
        // a different key.
        var map = hashMap.remove(element)
        if (node.hasPrev()) {
            map = map.put(node.prevKey as E, map.get(node.prevKey as E)!!.withNext(node.nextKey))
        }
        if (node.hasNext()) {
            map = map.put(node.nextKey as E, map.get(node.nextKey as E)!!.withPrev(node.prevKey))
        }
        // Example: removing a from a, b, c finds no prev, so first becomes b and b's prev is set
        // to a's empty prevKey.
        val first = if (node.hasPrev()) first else node.nextKey
        val last = if (node.hasNext()) last else node.prevKey
        return PersistentHashSet(
            first = first,
            last = last,
            hashMap = map
        )
    }

    override val size: Int get() = hashMap.size

    override fun contains(element: E): Boolean {
        return hashMap.containsKey(element)
    }

    override fun iterator(): Iterator<E> {
        return PersistentHashSetIterator(
            nextKey = first as E,
            map = hashMap
        )
    }
}
