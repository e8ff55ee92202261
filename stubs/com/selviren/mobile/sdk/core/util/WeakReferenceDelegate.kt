// Stand-in for a helper of the payment SDK under com.selviren.mobile.sdk (core.util), which no registry serves here:
// a read-only property that holds its value weakly (it reads null once the value is collected).
package com.selviren.mobile.sdk.core.util

import java.lang.ref.WeakReference
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class WeakReferenceDelegate<T : Any>(value: T) : ReadOnlyProperty<Any?, T?> {
    private val reference = WeakReference(value)

    override fun getValue(thisRef: Any?, property: KProperty<*>): T? = reference.get()
}
