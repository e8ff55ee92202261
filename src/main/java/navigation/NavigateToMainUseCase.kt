package navigation

/**
 * Opens the main screen; app.navigation2.MainNavigator starts MainActivity.
 */
abstract class NavigateToMainUseCase {
    abstract fun navigate()

    fun navigateToMain() = navigate()
}
