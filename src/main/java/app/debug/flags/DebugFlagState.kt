/*
 * Holds one debug flag row's display title, flag key and nullable selection.
 */
package app.debug.flags

data class DebugFlagState(
    val title: String,
    val selected: Boolean?,
    val flag: String
)
