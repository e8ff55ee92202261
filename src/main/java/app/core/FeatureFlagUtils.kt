/*
 * Updates a flag list in place by name, replacing the first match or appending, and returns the
 * same list.
 */
package app.core

import com.prirovan.core.data.CoreFeatureFlag

fun MutableList<CoreFeatureFlag>.replaceOrAddFeatureFlag(
    new: CoreFeatureFlag
): MutableList<CoreFeatureFlag> = apply {
    val item = find { it.name == new.name }
    item?.let { indexOf(it).let { index -> set(index, new) } } ?: add(new)
}
