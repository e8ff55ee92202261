/*
 * Stand-in for the shop back end's help-desk endpoints (part of the outside server StubBackend
 * replaces), called by app/network3/StoreApi: the help-desk sections with their subjects
 * (`GET helpdesk/general`), the contact options (`GET helpdesk/contact`, `GET helpdesk/contact/{id}`)
 * and the contact form (`POST helpdesk/contact/email`). Sections are written per market language;
 * sent messages are kept and checked against the subjects of the form sections.
 */
package stub.backend

import java.util.Collections

internal class StubHelpDesk {

    /** Messages received through the contact form, as sent. */
    val messages: MutableList<Map<*, *>> = Collections.synchronizedList(mutableListOf())

    private fun sections(lang: String) = listOf(
        mapOf("helpCategoryId" to 1, "title" to "Orders ($lang)", "thumbnail" to "orders", "isVisible" to true,
            "sections" to listOf(
                mapOf("title" to "Where is my order?", "content" to "<p>Track it in your account.</p>"),
                mapOf("title" to "Can I change my order?", "content" to "<p>Until it is shipped.</p>"))),
        mapOf("helpCategoryId" to 2, "title" to "Returns ($lang)", "thumbnail" to "returns", "isVisible" to true,
            "sections" to listOf(mapOf("title" to "How do I return?", "content" to "<p>Within 30 days.</p>"))),
        mapOf("helpCategoryId" to 3, "title" to "Hidden", "thumbnail" to "hidden", "isVisible" to false,
            "sections" to emptyList<Any>()),
    )

    // "content" sections are phone contacts, "contact" sections forms (ApiToCoreMappersKt).
    private val contacts = listOf(
        mapOf("id" to 10L, "title" to "Call us", "type" to "content", "phoneNumber" to "+48 000 000 000",
            "icon" to "phone", "content" to "<p>Mon–Fri 8–20</p>", "subjects" to null),
        mapOf("id" to 20L, "title" to "Write to us", "type" to "contact", "phoneNumber" to null,
            "icon" to "mail", "content" to null, "subjects" to listOf(
                mapOf("id" to 201L, "title" to "Order"), mapOf("id" to 202L, "title" to "Return"),
                mapOf("id" to 203L, "title" to "Other"))),
    )

    /**
     * The answer to a help-desk request: Unit for an empty 200, a body, or null when the path is
     * not one of these. Throws [Refused] for an error code.
     */
    fun answer(method: String, path: String, lang: String, body: Map<*, *>?): Any? {
        val parts = path.trimStart('/').split('/')
        return when {
            method == "GET" && path == "/helpdesk/general" -> sections(lang)
            method == "GET" && path == "/helpdesk/contact" -> contacts
            method == "GET" && parts.size == 3 && parts[0] == "helpdesk" && parts[1] == "contact" ->
                contacts.firstOrNull { it["id"].toString() == parts[2] } ?: throw Refused(404)
            method == "POST" && path == "/helpdesk/contact/email" -> {
                val subject = (body?.get("subject") as? Number)?.toLong()
                val subjects = contacts.flatMap { (it["subjects"] as? List<*>).orEmpty() }
                    .map { (it as Map<*, *>)["id"] }
                if (body == null || subject !in subjects ||
                    listOf("name", "email", "content").any { body[it]?.toString().isNullOrBlank() }
                ) throw Refused(400)
                messages += body
                Unit
            }
            else -> null
        }
    }

    class Refused(val code: Int) : Exception()
}
