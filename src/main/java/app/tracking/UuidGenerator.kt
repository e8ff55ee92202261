/*
 * Produces a new random UUID string on each call, used as session ids.
 */
package app.tracking

import java.util.UUID

object UuidGenerator {
    fun newId(): String = randomUuid()

    private fun randomUuid(): String = UUID.randomUUID().toString()
}
