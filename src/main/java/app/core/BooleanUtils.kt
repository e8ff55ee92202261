package app.core

/** Analytics form of a flag: 1 for true, 0 for false. */
fun Boolean.asInt(): Int = if (this) 1 else 0

/** [asInt] as a string: "1" or "0". */
fun Boolean.asIntString(): String = asInt().toString()

/** The flag as analytics params send it (is_succeeded, success): the same "1" or "0" as [asIntString]. */
fun Boolean.toStringReadable(): String = asIntString()
