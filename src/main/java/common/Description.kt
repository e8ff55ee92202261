package common

/**
 * Builds a text of lines; each line joins its non-blank parts with a space and empty lines are left out.
 */
fun description(build: DescriptionBuilder.() -> Unit): String =
    DescriptionBuilder().apply(build).lines.joinToString("\n")

class DescriptionBuilder {
    internal val lines = mutableListOf<String>()

    fun line(vararg parts: String?) {
        val text = parts.filterNot { it.isNullOrBlank() }.joinToString(" ")
        if (text.isNotEmpty()) lines.add(text)
    }
}
