package app.navigation

import androidx.compose.runtime.Composable

object SplashScreenDestination : NoArgsDestinationDefaults {
    override val routeName: String = "splash_screen"
    /**
     * With no arguments, the pattern is the bare name with no placeholders.
     */
    override val routePattern: String = routeName
    @Composable
    override fun sk.b_2<Unit>.Content() {
        app.launch.SplashScreen(e())
    }
}
