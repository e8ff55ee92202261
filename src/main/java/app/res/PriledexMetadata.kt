package app.res

/**
 * Metadata the app hands the chat (PriledexSdk.sendMetadata), built with its builder block: `c` sets
 * the user's locale tag, `b` the custom parameters.
 */
class PriledexMetadata(init: PriledexMetadata.() -> Unit) {
    var localeTag: String? = null
        private set
    var customParams: Map<String, String> = emptyMap()
        private set

    init {
        init()
    }

    fun c(localeTag: String) {
        this.localeTag = localeTag
    }

    fun b(customParams: Map<String, String>) {
        this.customParams = customParams
    }
}
