/*
 * Stand-in for the personalisation (Dynamic Yield) tracking back end that dyapi.DyApi calls
 * (`POST dy/...` on the app's "lpp" Retrofit): keeps the events, engagement clicks, tracked SKUs
 * and items, and the registered push tokens, and answers from them; keeps the preview campaign of the
 * campaign requests (recommendations, low stock) that StubBackend answers.
 */
package stub.backend

import java.util.Collections

internal class StubDy {

    /** Events received, as (name, payload); engagement clicks, SKUs and items come in as events too. */
    val events: MutableList<Pair<String, Map<*, *>>> = Collections.synchronizedList(mutableListOf())
    /** Push tokens registered and not unregistered since. */
    val tokens: MutableSet<String> = Collections.synchronizedSet(linkedSetOf())
    /** Item ids deleted. */
    val deletedItems: MutableList<Any?> = Collections.synchronizedList(mutableListOf())
    /** How many refreshes were asked for. */
    @Volatile var refreshes = 0
    /** The preview campaign (dyPreviewSelector to dyApiPreview) of the last campaign request. */
    @Volatile var preview: Pair<String?, String?>? = null

    fun keepPreview(query: Map<String, List<String>>) {
        preview = query["dyPreviewSelector"]?.firstOrNull() to query["dyApiPreview"]?.firstOrNull()
    }

    /**
     * The answer to a DY request: Unit for an empty 200, or null when the path is not one of these.
     * Throws [Refused] for an error code.
     */
    fun answer(method: String, path: String, body: Map<*, *>?): Any? {
        val parts = path.trimStart('/').split('/')
        if (parts.firstOrNull() != "dy") return null
        if (method != "POST") throw Refused(405)
        when (parts.drop(1)) {
            listOf("refresh") -> refreshes++
            listOf("token", "register") -> (body?.get("token") as? String)?.let { tokens += it }
            listOf("token", "unregister") -> (body?.get("token") as? String)?.let { tokens -= it }
            listOf("item", "delete") -> deletedItems += body?.get("id") ?: throw Refused(400)
            listOf("engagement", "click") -> events += "engagementclick" to (body ?: throw Refused(400))
            listOf("sku") -> events += "sku" to (body?.takeIf { it["sku"] != null } ?: throw Refused(400))
            listOf("items") -> events += "items" to (body?.takeIf { (it["items"] as? List<*>).orEmpty().isNotEmpty() } ?: throw Refused(400))
            else -> if (parts.size == 3 && parts[1] == "event") events += parts[2] to (body ?: throw Refused(400))
                else throw Refused(404)
        }
        return Unit
    }

    class Refused(val code: Int) : Exception()
}
