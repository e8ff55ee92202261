package app.core

class BuildType(
    buildType: String
) {
    /**
     * Exact, case-sensitive match, so any other name leaves both flags false.
     */
    val isStage: Boolean = buildType == STAGE
    val isRelease: Boolean = buildType == RELEASE

    private companion object {
        const val RELEASE = "release"
        const val STAGE = "stage"
    }
}
