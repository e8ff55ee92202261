package featureflags

/**
 * One flag as the debug menu lists it: flag is the title shown, name the key the flag is stored under.
 */
data class FeatureFlagItem(
    val flag: String,
    val name: String,
)

/**
 * The back-end feature flags the app reads (FeatureFlagsKt), so the debug menu can override each.
 */
object FeatureFlagItems {
    fun defaults(): List<FeatureFlagItem> = listOf(
        FeatureFlagItem("In-store mode", "belneTraInStore"),
        FeatureFlagItem("Chat", "priledexChatAvailable"),
        FeatureFlagItem("Messenger chat", "messengerChatAvailable"),
        FeatureFlagItem("Historic prices", "historicPrices"),
        FeatureFlagItem("White label", "whiteLabel"),
    )
}
