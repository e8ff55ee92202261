package debugfeatures

import featureflags.FeatureFlagItem

/**
 * The local-only flags (GetFeatureFlagsUseCase.getFlagValue "localFlag_*"), set from the debug menu.
 */
object DebugFeatureFlags {
    fun all(): List<FeatureFlagItem> = listOf(
        FeatureFlagItem("Expandable categories tree", "localFlag_expandableCategoriesTree"),
    )
}
