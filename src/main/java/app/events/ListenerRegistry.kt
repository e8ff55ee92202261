/*
 * Keeps a ListenerMap keyed by definition, and dispatch walks the lock-free linked list stored
 * under a key, from the first node back to the head.
 */
package app.events

import collections.ListenerMap
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.LockFreeLinkedListHead
import kotlinx.coroutines.internal.LockFreeLinkedListNode

/** Универсальная реализация реестра слушателей событий. */
class ListenerRegistry {
    private val listeners: ListenerMap = ListenerMap()

    /** Проходит по списку подписчиков для [definition]. */
    @OptIn(InternalCoroutinesApi::class)
    fun dispatch(definition: AccountScreenKt, event: Any?) {
        // A missing entry yields null, and then no node is visited.
        val head = listeners[definition] as LockFreeLinkedListHead?
        if (head != null) {
            var next = head.next as LockFreeLinkedListNode
            // The list is circular, so the walk starts at head.next and stops on reaching head
            // again; an empty list, whose head.next is the head, skips the loop.
            while (next != head) {
                next = next.nextNode
            }
        }
    }

}
