/*
 * Produces random version 4 UUIDs as hyphenated strings.
 */
package app.payment6

import java.util.UUID

internal object UuidUtils {

    fun generateUuid(): String =
        UUID.randomUUID().toString()
}
