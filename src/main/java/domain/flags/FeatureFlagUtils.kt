package domain.flags

// Falls back to the given default when the local flag has no stored value.
internal fun GetFeatureFlagsUseCase.isExpandableCategoriesTreeEnabled(default: Boolean): Boolean {
    // A mismatched key finds no value and silently yields the default.
    return getFlagValue("localFlag_expandableCategoriesTree") ?: default
}
