/*
 * Declares the argument-free splash destination, whose route is just its name, and shows
 * SplashScreen with the navigator so it can move on.
 */
package app.navigation

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope

object SplashScreenDestination : NoArgsDestinationDefaults {
    override val routeName: String = "splash_screen"
    override val routePattern: String = routeName
    @Composable
    override fun DestinationScope<Unit>.Content() {
        app.launch.SplashScreen(destinationsNavigator)
    }
}
