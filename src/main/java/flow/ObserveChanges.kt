package flow

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A property that runs [onChange] each time it is set; reading it before the first set throws. */
fun <T : Any> observeChanges(onChange: () -> Unit): ReadWriteProperty<Any?, T> = object : ReadWriteProperty<Any?, T> {
    private var value: T? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): T =
        value ?: throw IllegalStateException("${property.name} read before it was set")

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = value
        onChange()
    }
}
