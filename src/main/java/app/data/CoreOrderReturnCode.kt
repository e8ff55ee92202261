/*
 * Holds a single return code, which may be null.
 */
package app.data

data class CoreOrderReturnCode(
    val code: String?,
)
