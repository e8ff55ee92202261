package push.action

/**
 * fromJson matches the name ignoring case and toJson writes value, so each value is its name in
 * lower case.
 */
enum class ActionType(val value: String) {
    DEEPLINK("deeplink"),
    WEBVIEW("webview"),
    BROWSER("browser"),
    NONE("none")
}
