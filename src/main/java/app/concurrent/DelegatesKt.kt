/*
 * Lets two invocable types act as read-only property delegates; each read calls invoke().
 */
package app.concurrent

import kotlin.reflect.KProperty

internal operator fun <T> ImageBarSliderItemResponse<T?>.getValue(thisRef: Any?, property: KProperty<*>): T? = invoke()

internal operator fun <T> DepartmentItemComparator<T>.getValue(thisRef: Any?, property: KProperty<*>): T = invoke()
