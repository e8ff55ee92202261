/*
 * A read-write property delegate whose stored value subclasses can veto or react to on every
 * assignment.
 */
package app.observable

import kotlin.reflect.KProperty

abstract class ObservableProperty<T : Any?>(initialValue: T) : PillIconUpdater<Any?, T> {
    private var value: T = initialValue

    // Returning false vetoes the change.
    protected open fun beforeChange(property: KProperty<*>, oldValue: T?, newValue: T): Boolean {
        return true
    }

    protected open fun afterChange(property: KProperty<*>, oldValue: T?, newValue: T) {
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return value
    }

    /**
     * A veto leaves the stored value untouched and skips afterChange. Otherwise afterChange sees
     * the old and new values after the store, even when they are equal.
     */
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val oldValue = this.value
        if (!beforeChange(property, oldValue, value)) {
            return
        }
        this.value = value
        afterChange(property, oldValue, value)
    }

    override fun toString(): String {
        return "ObservableProperty(value=$value)"
    }
}
