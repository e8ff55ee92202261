/*
 * Stand-in for the push provider's back end (the push server `…/v1/` and the events server
 * `…/v1/event` that remote/PushService and remote/EventService call), served by StubBackend under
 * `/quamerio/push/v1/` and `/quamerio/events/v1/`; the app is pointed at it through
 * PushConfig.pushUrl / eventsUrl. Keeps devices, delivery reports, events and the in-app push of
 * each device, and answers from them.
 */
package stub.backend

import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal class StubPush {

    /** Registered devices by registration id (the FCM token), with their last user data. */
    val devices = ConcurrentHashMap<String, MutableMap<String, Any?>>()
    /** Delivery and interaction reports by push id. */
    val reports = ConcurrentHashMap<String, MutableList<Map<*, *>>>()
    /** Engagement events received. */
    val events: MutableList<Map<*, *>> = Collections.synchronizedList(mutableListOf())
    /** The in-app push a device gets from `last_push` (the FCM data map), set by a test. */
    val lastPush = ConcurrentHashMap<String, Map<String, String>>()

    /**
     * The answer to a push-provider request: Unit for an empty 200, a body, or null when the path
     * is not one of these. Throws [Refused] for an error code.
     */
    fun answer(method: String, path: String, headers: (String) -> String?, body: Map<*, *>?): Any? {
        val parts = path.trimStart('/').split('/')
        if (parts.size < 3 || parts[0] != "quamerio") return null
        when (parts[1]) {
            "events" -> {
                if (headers("Authorization").isNullOrEmpty()) throw Refused(401)
                if (method != "POST" || parts.drop(3) != listOf("event")) throw Refused(404)
                events += body ?: throw Refused(400)
                return Unit
            }
            "push" -> Unit
            else -> return null
        }
        if (headers("X-Quamerio-App-Token").isNullOrEmpty() || headers("X-Quamerio-App-Secret").isNullOrEmpty()) {
            throw Refused(401)
        }
        val verb = headers("X-HTTP-Method-Override") ?: method
        val rest = parts.drop(3)
        return when {
            verb == "POST" && rest == listOf("devices") -> {
                val id = body?.get("registration_id")?.toString() ?: throw Refused(400)
                (body["old_registration_id"] as? String)?.let { old -> devices.remove(old)?.let { devices[id] = it } }
                devices.getOrPut(id) { ConcurrentHashMap() }.putAll(body.mapKeys { it.key.toString() }.filterValues { it != null })
                Unit
            }
            verb == "PATCH" && rest.size == 3 && rest[0] == "devices" && rest[2] == "user_data" -> {
                val device = devices[rest[1]] ?: throw Refused(404)
                device["user_data"] = body ?: throw Refused(400)
                Unit
            }
            verb == "GET" && rest.size == 3 && rest[0] == "devices" && rest[2] == "last_push" -> {
                if (!devices.containsKey(rest[1])) throw Refused(404)
                lastPush[rest[1]] ?: throw Refused(404)
            }
            verb == "POST" && rest.size == 3 && rest[0] == "pushes" && rest[2] == "reports" -> {
                val registrationId = body?.get("registration_id")?.toString() ?: throw Refused(400)
                if (!devices.containsKey(registrationId)) throw Refused(404)
                reports.getOrPut(rest[1]) { Collections.synchronizedList(mutableListOf()) } += body
                Unit
            }
            else -> throw Refused(404)
        }
    }

    class Refused(val code: Int) : Exception()
}
