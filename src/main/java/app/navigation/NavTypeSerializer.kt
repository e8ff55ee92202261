package app.navigation

/**
 * Turns a nav argument into the string that stands in a route and back.
 */
interface NavTypeSerializer {
    fun serialize(value: Any): String

    fun deserialize(routeStr: String): Any
}
