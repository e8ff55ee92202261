package app.core

class BuildType(
    buildType: String
) {
    /**
     * Exact, case-sensitive match, so any other name leaves both flags false.
     */
    val isStage: Boolean = buildType == STAGE
    val isRelease: Boolean = buildType == RELEASE

    /** Any build other than the release one (the debug menu lets it edit the back-end URL). */
    fun isDebug(): Boolean = !isRelease

    private companion object {
        const val RELEASE = "release"
        const val STAGE = "stage"
    }
}
